/*
 * Shows story file names of the form prefix.title.extension. The title is the part between the
 * first and second dots. The cover image is the first two parts joined by a dot, plus ".jpg",
 * under a fixed folder. Recycled rows keep their ViewHolder in the view tag.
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

public class StoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> storyList;
    public StoryAdapter(List<String> storyList, Context context){
        this.storyList=storyList;
        this.context=context;
    }
    @Override
    public int getCount() {
        return storyList.size();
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
        final String name=storyList.get(i);
        //如果convertview为空
        if (convertView==null){
            //实例化viewholder
            holder=new ViewHolder();
            //convertview=填充item_look_story
            convertView = LayoutInflater.from(context).inflate(R.layout.item_look_story, null);
            //块对应
            holder.cover= convertView.findViewById(R.id.item_story_cover);
            holder.title= convertView.findViewById(R.id.item_story_title);
            //保持holder
            convertView.setTag(holder);
        }else{
            //老样子取出来
            holder= (ViewHolder) convertView.getTag();
        }
        //name按.分割
        String[] nameText=name.split("[.]");
        // Every name needs at least one dot; otherwise nameText has a single element and index 1
        // throws ArrayIndexOutOfBoundsException.
        holder.title.setText(nameText[1]);

        //图片
        if (holder.cover.getTag() == null||holder.cover.getTag()!=nameText[1]) {
            holder.cover.setTag(nameText[1]);
            // For "01.Rabbit.mp3" the title is "Rabbit" and the cover loads from the folder plus
            // "01.Rabbit.jpg"; the tag stores only the title.
            DisplayUtil.loadImg(context, "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E7%9C%8B/%E6%95%85%E4%BA%8B/img/" + nameText[0] + "." + nameText[1] + ".jpg", holder.cover);
        }
        //返回convertview
        return convertView;
    }
    class ViewHolder{
        ImageView cover;
        TextView title;
        TextView info;
    }
}
