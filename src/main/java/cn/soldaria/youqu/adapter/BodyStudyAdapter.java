/*
 * Feeds a list of file names into list rows, each showing the name without its extension, a cover
 * image and a fixed caption. The constructor picks a base image address from action once through
 * initUrl. getView appends the part of each name before its first dot, plus ".jpg", to that
 * address and passes it to DisplayUtil.loadImg. Rows keep a ViewHolder in the view's tag, so child
 * views are looked up only when a row is first inflated.
 */
package cn.soldaria.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldaria.youqu.R;
import cn.soldaria.youqu.util.DisplayUtil;

import java.util.List;

public class BodyStudyAdapter extends BaseAdapter {
    private Context context;
    private String url;
    /**
     * Chooses the image folder: 0, 1 and 2 each map to one address in initUrl.
     */
    private int action;
    private List<String> bodyStudyList;

    public BodyStudyAdapter(Context context, List<String> bodyStudyList, int action){
        this.context=context;
        this.bodyStudyList=bodyStudyList;
        this.action=action;
        // Must run before the first getView, which reads url.
        initUrl();
    }

    public void initUrl(){
        // Only 0 to 2 set url; any other action leaves it null, and getView would then build
        // addresses starting with "null".
        switch (action){
            case 0:
                url="http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%AD%A6/%E5%AD%A6%E6%B1%89%E5%AD%97/img/";
                break;
            case 1:
                url="http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%AD%A6/%E5%AD%A6%E7%AE%97%E6%9C%AF/img/";
                break;
            case 2:
                url="http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%AD%A6/%E5%AD%A6%E7%94%BB%E7%94%BB/img/";
                break;
        }

    }

    @Override
    public int getCount() {
        return bodyStudyList.size();
    }

    @Override
    public Object getItem(int i) {
    return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        //声明一个viewholder
        ViewHolder holder=null;
        //把传来的文件名赋值给name
        String name=bodyStudyList.get(i);

        //如果convertview为空
        if (convertView==null){
            //实例化viewholder
            holder=new ViewHolder();
            //convertview=填充item_study
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study, null);
            //块对应
            holder.cover= convertView.findViewById(R.id.cover);
            holder.name= convertView.findViewById(R.id.tv_name);
            holder.info2= convertView.findViewById(R.id.tv_info2);
            //保持holder
            convertView.setTag(holder);
        }else {
            //老样子取出来
            holder= (ViewHolder) convertView.getTag();
        }
        //name按.分割
        String[] nameText=name.split("[.]");
        // For "apple.mp4", splitting on a literal dot gives ["apple", "mp4"], so the row shows
        // "apple"; a name with no dot is shown whole.
        holder.name.setText(nameText[0]);

        //图片
        if (holder.cover.getTag() == null||holder.cover.getTag()!=nameText[0]) {
            // The tag is set before loading, so it holds the name last requested for this recycled
            // image view; here the cover comes from url plus "apple.jpg".
            holder.cover.setTag(nameText[0]);
            DisplayUtil.loadImg(context, url + nameText[0] + ".jpg", holder.cover);
        }
        holder.info2.setText("最受欢迎视屏教学");
        //返回convertview
        return convertView;
    }
    class ViewHolder{
        ImageView cover;
        TextView name;
        TextView info1;
        TextView info2;
    }
}
