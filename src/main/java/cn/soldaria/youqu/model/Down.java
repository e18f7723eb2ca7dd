package cn.soldaria.youqu.model;

/**
 * A downloaded track: its title and the path of its file.
 */
public class Down {
    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
