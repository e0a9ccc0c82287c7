/*
 * Keeps a newest-first list of room users, capped at MAX_SIZE, and shows each one as an avatar in
 * a RecyclerView. Tapping an avatar shows a toast with that user's id. addUser skips the current
 * user and any id already listed, and removeUser deletes by id. Both methods send their own change
 * notices after editing users.
 */
package app.liveroom.avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.liveroom.model.RoomUsers.UserInfo;
import app.liveroom.R;
import app.liveroom.util.AvatarImageLoader;

import java.util.LinkedList;

/**
 * 头像列表的Adapter
 */
public class AvatarListAdapter extends RecyclerView.Adapter<AvatarListAdapter.AvatarViewHolder> {
    public static final int MAX_SIZE = 50;  // 保存的用户上限
    public LinkedList<UserInfo> users;
    public Context context;
    public String currentUserId;

    public AvatarListAdapter(Context context, String currentUserId) {
        this.context = context;
        this.currentUserId = currentUserId;
        users = new LinkedList<>();
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * 从最开始增加一条用户数据
     *
     * @param user
     * @return true 有变化  false 无变化
     */
    public boolean addUser(UserInfo user) {
        // The local user, set as currentUserId in the constructor, is not added.
        if (user.userId.equals(currentUserId)) {
            return false;
        }

        for (UserInfo u : users) {
            if (u.userId.equals(user.userId)) {
                return false;
            }
        }

        users.add(0, user);

        // Going over the cap drops the oldest entry: with 50 users, adding one makes 51, and the
        // user at index 50 is removed before the insertion at 0 is announced.
        if (users.size() > MAX_SIZE) {
            users.remove(MAX_SIZE);
            notifyItemRemoved(MAX_SIZE);
        }
        notifyItemInserted(0);
        return true;
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        final UserInfo user = users.get(position);
        if (user != null) {
            AvatarImageLoader.load(context, holder.avatar, user.avatarUrl, R.drawable.trtcliveroom_bg_cover);
        }
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trtcliveroom_item_user_avatar, parent, false);
        final AvatarViewHolder holder = new AvatarViewHolder(view);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the list after new users have
                // been inserted at the head.
                UserInfo userInfo = users.get(holder.getAdapterPosition());
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.trtcliveroom_tap_current_user, userInfo.userId), Toast.LENGTH_SHORT).show();
            }
        });
        return holder;
    }

    public void removeUser(String userId) {
        UserInfo userInfo = null;
        // The loop runs to the end, so if an id occurs more than once, the last match is the one
        // removed.
        for (UserInfo tmpUser : users) {
            if (tmpUser.userId.equals(userId)) {
                userInfo = tmpUser;
            }
        }
        if (userInfo != null) {
            users.remove(userInfo);
            // A full refresh is sent here instead of a single-item removal notice.
            notifyDataSetChanged();
        }

    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
        }
    }
}
