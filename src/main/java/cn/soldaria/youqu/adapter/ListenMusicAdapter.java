/*
 * Lists audio file names and lets the user play or download each one. initUrl picks a base address
 * from action, and both click handlers in getView append the row's file name to it. Tapping the
 * row plays that address through the shared Player, while the download icon opens DownActivity
 * with the name and full address. lastClick is shared by all rows and stops the most recently
 * tapped row from being replayed.
 */
package cn.soldaria.youqu.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.soldaria.youqu.R;
import cn.soldaria.youqu.activity.DownActivity;
import cn.soldaria.youqu.util.Player;

import java.util.List;

public class ListenMusicAdapter extends BaseAdapter{
    private Context context;
    private List<String> listenMusics;
    private Player player;
    private int action;
    private String url;
    /**
     * Position of the row last started; -1 means none yet, so the first tap on any row always
     * plays.
     */
    private int lastClick=-1;
    public ListenMusicAdapter(Context context, List<String> listenMusics, Player player, int action){
        this.context=context;
        this.listenMusics=listenMusics;
        this.player=player;
        this.action=action;
        initUrl();
    }
    public void initUrl(){
        // Only 0 to 2 set url; any other action leaves it null.
        switch (action){
            case 0:
                url="http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E5%84%BF%E6%AD%8C/";
                break;
            case 1:
                url="http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E8%8B%B1%E8%AF%AD/";
                break;
            case 2:
                url="http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E8%AF%B5%E8%AF%BB/";
                break;
        }

    }

    @Override
    public int getCount() {
        return listenMusics.size();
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
        final String name=listenMusics.get(i);
        //如果convertview为空
        if (convertView==null){
            //实例化viewholder
            holder=new ViewHolder();
        //convertview=填充item_listen_song
        convertView = LayoutInflater.from(context).inflate(R.layout.item_listen_song, null);
        //块对应
        holder.tvName= convertView.findViewById(R.id.item_listen_music_name);
        holder.tvInfo= convertView.findViewById(R.id.item_listen_music_info);
        holder.ivDown=convertView.findViewById(R.id.item_listen_down);
        holder.ll=convertView.findViewById(R.id.listen_song_ll);
        //保持holder
        convertView.setTag(holder);
    }else{
        //老样子取出来
        holder= (ViewHolder) convertView.getTag();
    }
        //name按.分割
        String[] nameText=name.split("[.]");
        holder.tvName.setText(nameText[0]);
        // The second line shows the full file name, extension included.
        holder.tvInfo.setText(name);
        // A new listener is set on every getView call, replacing the one a recycled row kept from
        // its earlier position; it captures the final i, so the click acts on this row.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果当前点击的项与上次点击的项相同则什么也不做
                if (lastClick==i){
                    Log.e("click","什么也不做");
                }else {
                    //否则
                    //播放点击的音乐
                    player.setIbPlay(true);
                    // Reads the name from the list at click time, so it uses whatever the list
                    // holds at position i when the tap happens.
                    player.playUrl(url+listenMusics.get(i), 0);
                    //lastclick更新
                    lastClick=i;
                }
            }
        });
        holder.ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, DownActivity.class);
                // The extras carry the file name and its full address, built from the same url as
                // playback.
                intent.putExtra("action",10);
                intent.putExtra("name",listenMusics.get(i));
                intent.putExtra("path",url+listenMusics.get(i));
                context.startActivity(intent);
            }
        });
        //返回convertview
        return convertView;
    }
    class ViewHolder{
        TextView tvName;
        TextView tvInfo;
        View ivDown;
        View ll;
    }
}
