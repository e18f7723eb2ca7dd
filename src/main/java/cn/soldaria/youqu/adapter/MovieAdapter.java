/*
 * Shows each video file name in an item_look_movie row, with its extension cut off and a cover
 * image loaded from a fixed folder. Rows reuse the ViewHolder kept in the view tag. The cover
 * address is the fixed folder plus the part of the name before its first dot, plus ".jpg".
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

public class MovieAdapter extends BaseAdapter {
    private Context context;
    private List<String> movieList;
    public MovieAdapter(List<String> movieList,Context context){
        this.movieList=movieList;
        this.context=context;
    }
    @Override
    public int getCount() {
        return movieList.size();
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
        final String name=movieList.get(i);
        //如果convertview为空
        if (convertView==null){
            //实例化viewholder
            holder=new ViewHolder();
        //convertview=填充item_look_movie
        convertView = LayoutInflater.from(context).inflate(R.layout.item_look_movie, null);
        //块对应
        holder.cover= convertView.findViewById(R.id.item_movie_cover);
        holder.tvName= convertView.findViewById(R.id.item_movie_name);
        //保持holder
        convertView.setTag(holder);
    }else{
        //老样子取出来
        holder= (ViewHolder) convertView.getTag();
    }
        //name按.分割
        String[] nameText=name.split("[.]");
        // For "cat.mp4" the row shows "cat" and the cover loads from the folder plus "cat.jpg"; a
        // name with several dots keeps only the text before the first one.
        holder.tvName.setText(nameText[0]);

        //图片
        if (holder.cover.getTag() == null||holder.cover.getTag()!=nameText[0]) {
            // The tag is set before loadImg, so it names the cover last requested for this
            // recycled image view.
            holder.cover.setTag(nameText[0]);
            DisplayUtil.loadImg(context, "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E7%9C%8B/%E5%8A%A8%E7%94%BB%E7%89%87/img/" + nameText[0] + ".jpg", holder.cover);
        }
        //返回convertview
        return convertView;
    }
    class ViewHolder{
        ImageView cover;
        TextView tvName;
        TextView tvInt;
    }
}
