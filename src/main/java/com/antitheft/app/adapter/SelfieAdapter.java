/*
 * RecyclerView adapter over a list of image files. onCreateViewHolder inflates item_selfie into a
 * CardProfileBinding, which SelfieHolder keeps. onBindViewHolder fills it with the file's
 * last-modified date and time and a bitmap that decode shrinks to at most MAX_SIDE pixels a side.
 * The list object is stored, not copied.
 */
package com.antitheft.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardProfileBinding;

import com.galvalio.antitheftalarm.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists the intruder selfies: each card shows the picture and the date and time of its file. The
 * adapter shows the list it was given, so the owner changes that list and notifies the adapter.
 */
public class SelfieAdapter extends RecyclerView.Adapter<SelfieAdapter.SelfieHolder> {
    /** Pictures are decoded at no more than this many pixels a side. */
    private static final int MAX_SIDE = 720;

    public final Context context;
    public final List<File> files;

    public SelfieAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public SelfieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selfie, parent, false);
        return new SelfieHolder(new CardProfileBinding((CardView) view,
                (RoundedImageView) view.findViewById(R.id.imv_selfie),
                (TextView) view.findViewById(R.id.tv_selfie_date),
                (TextView) view.findViewById(R.id.tv_selfie_time)));
    }

    @Override
    public void onBindViewHolder(@NonNull SelfieHolder holder, int position) {
        // The card's name shows the date and its title shows the time, both in the device's
        // default locale format.
        File file = files.get(position);
        Date taken = new Date(file.lastModified());
        holder.binding.name.setText(DateFormat.getDateInstance().format(taken));
        holder.binding.title.setText(DateFormat.getTimeInstance().format(taken));
        // decode runs on every bind; a null result clears the image, so a recycled card does not
        // keep the previous picture.
        holder.binding.icon.setImageBitmap(decode(file));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /** The picture scaled down by a power of two until it fits MAX_SIDE; null if unreadable. */
    private static Bitmap decode(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the size into outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Uses integer division. A 3000 by 4000 image tries 1, 2 and 4 and stops at 8, where 375
        // by 500 fits. An unreadable file leaves both sizes at -1, so sample stays 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // The decoder rounds other values down to a power of two, so only powers of two are tried
        // here.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public static class SelfieHolder extends RecyclerView.ViewHolder {
        public final CardProfileBinding binding;

        /**
         * Keeps the binding, so binds reach the views without findViewById.
         */
        public SelfieHolder(CardProfileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
