// Stand-in for the unserved RichEditor library (com.yuruiyin.richeditor): only the members this app calls.
package com.yuruiyin.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.yuruiyin.richeditor.callback.OnImageClickListener;
import com.yuruiyin.richeditor.model.BlockImageSpanVm;
import com.yuruiyin.richeditor.model.RichEditorBlock;
import com.yuruiyin.richeditor.model.StyleBtnVm;
import com.yuruiyin.richeditor.span.BlockImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * A block editor on an EditText: each paragraph is normal text or a headline, and an image block (image,
 * video, link card, divider) is a paragraph holding one BlockImageSpan. getContent() reads the blocks back.
 */
public class RichEditText extends AppCompatEditText {
    private static final String BLOCK_NORMAL_TEXT = "block_normal_text";
    private static final String BLOCK_HEADLINE = "block_headline";
    private static final String IMAGE_CHAR = "\uFFFC";
    private final List<StyleBtnVm> mStyleButtons = new ArrayList<>();

    public RichEditText(Context context) {
        super(context);
        addTextChangedListener(mHeadlineKeeper);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(mHeadlineKeeper);
    }

    /** Marks a headline paragraph: larger bold text. */
    private static final class HeadlineSpan extends MetricAffectingSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            updateMeasureState(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTextSize(paint.getTextSize() * 1.25f);
            paint.setFakeBoldText(true);
        }
    }

    /** A headline ends at its paragraph's end: a new line typed in it starts a normal paragraph. */
    private final TextWatcher mHeadlineKeeper = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            for (HeadlineSpan span : s.getSpans(0, s.length(), HeadlineSpan.class)) {
                int start = s.getSpanStart(span);
                int newline = s.toString().indexOf('\n', start);
                if (newline >= 0 && newline < s.getSpanEnd(span)) {
                    s.setSpan(span, start, newline, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    };

    public void initStyleButton(final StyleBtnVm styleBtnVm) {
        mStyleButtons.add(styleBtnVm);
        styleBtnVm.getIvButton().setOnClickListener(v -> {
            // Only the headline type reacts to a click, so a button of the library's other style
            // types, such as bold or italic, leaves the text unchanged here.
            if (BLOCK_HEADLINE.equals(styleBtnVm.getType())) toggleHeadline();
        });
        updateStyleButtons();
    }

    private int paragraphStart(int offset) {
        return getText().toString().lastIndexOf('\n', offset - 1) + 1;
    }

    private int paragraphEnd(int offset) {
        int end = getText().toString().indexOf('\n', offset);
        return end < 0 ? getText().length() : end;
    }

    private HeadlineSpan[] headlinesAt(int offset) {
        return getText().getSpans(paragraphStart(offset), paragraphEnd(offset), HeadlineSpan.class);
    }

    private void toggleHeadline() {
        int offset = Math.max(getSelectionStart(), 0);
        HeadlineSpan[] spans = headlinesAt(offset);
        for (HeadlineSpan span : spans) getText().removeSpan(span);
        if (spans.length == 0) {
            getText().setSpan(new HeadlineSpan(), paragraphStart(offset), paragraphEnd(offset), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        updateStyleButtons();
    }

    private void updateStyleButtons() {
        boolean headline = headlinesAt(Math.max(getSelectionStart(), 0)).length > 0;
        for (StyleBtnVm vm : mStyleButtons) {
            vm.getIvButton().setImageResource(headline ? vm.getLightResId() : vm.getNormalResId());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // called by TextView's constructor, before this class's fields are set
        if (mStyleButtons != null && getText() != null) updateStyleButtons();
    }

    public void clearContent() {
        setText("");
    }

    /** Inserts content as a paragraph of its own at the cursor, spanned by span, and moves the cursor after it. */
    private void insertParagraph(CharSequence content, Object span, int flags) {
        Editable text = getText();
        int pos = getSelectionStart() < 0 ? text.length() : getSelectionStart();
        if (pos > 0 && text.charAt(pos - 1) != '\n') {
            text.insert(pos, "\n");
            pos++;
        }
        text.insert(pos, content);
        int end = pos + content.length();
        text.insert(end, "\n");
        if (span != null) text.setSpan(span, pos, end, flags);
        setSelection(end + 1);
    }

    public void insertBlockText(RichEditorBlock block) {
        String content = block.getText() == null ? "" : block.getText();
        Object span = BLOCK_HEADLINE.equals(block.getBlockType()) ? new HeadlineSpan() : null;
        insertParagraph(content, span, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void insertBlockImage(Drawable drawable, int width, int height, BlockImageSpanVm<?> vm, OnImageClickListener listener) {
        int h = width > 0 && vm.getWidth() > 0 ? Math.round((float) height * vm.getWidth() / width) : height;
        if (vm.getMaxHeight() > 0) h = Math.min(h, vm.getMaxHeight());
        drawable.setBounds(0, 0, vm.getWidth(), Math.max(h, 1));
        insertParagraph(IMAGE_CHAR, new BlockImageSpan(drawable, vm, listener), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void insertBlockImage(Bitmap bitmap, BlockImageSpanVm<?> vm, OnImageClickListener listener) {
        insertBlockImage(new BitmapDrawable(getResources(), bitmap), bitmap.getWidth(), bitmap.getHeight(), vm, listener);
    }

    public void insertBlockImage(int drawableRes, BlockImageSpanVm<?> vm, OnImageClickListener listener) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        insertBlockImage(drawable, vm.getWidth(), Math.max(drawable.getIntrinsicHeight(), 1), vm, listener);
    }

    /** Inserts the image at filePath, or the first frame when it is a video. */
    public void insertBlockImage(String filePath, BlockImageSpanVm<?> vm, OnImageClickListener listener) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, options.outWidth / Math.max(vm.getWidth(), 1));
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            insertBlockImage(bitmap, vm, listener);
        } else {
            insertBlockImage(new ColorDrawable(Color.LTGRAY), 16, 9, vm, listener);
        }
    }

    /** The blocks in order: image blocks, headline paragraphs, and runs of normal paragraphs. */
    public List<RichEditorBlock> getContent() {
        List<RichEditorBlock> blocks = new ArrayList<>();
        Editable text = getText();
        StringBuilder normal = new StringBuilder();
        int start = 0;
        while (start <= text.length()) {
            int end = paragraphEnd(start);
            BlockImageSpan[] images = text.getSpans(start, end, BlockImageSpan.class);
            boolean headline = end > start && text.getSpans(start, end, HeadlineSpan.class).length > 0;
            if (images.length > 0 || headline) {
                addNormalBlock(blocks, normal);
                // Inline styles are never recorded, so every block keeps an empty
                // InlineStyleEntity list, unlike the library, which lists bold and other inline
                // ranges for its text blocks.
                RichEditorBlock block = new RichEditorBlock();
                if (headline) {
                    block.setBlockType(BLOCK_HEADLINE);
                    block.setText(text.subSequence(start, end).toString());
                } else {
                    block.setBlockType(images[0].getBlockImageSpanVm().getSpanObject().getType());
                    block.setBlockImageSpanObtainObject(images[0].getBlockImageSpanVm().getSpanObject());
                }
                blocks.add(block);
            } else {
                normal.append(text.subSequence(start, end)).append('\n');
            }
            start = end + 1;
        }
        addNormalBlock(blocks, normal);
        return blocks;
    }

    private static void addNormalBlock(List<RichEditorBlock> blocks, StringBuilder normal) {
        String content = normal.toString().replaceAll("\n+$", "");
        normal.setLength(0);
        if (content.isEmpty()) return;
        RichEditorBlock block = new RichEditorBlock();
        block.setBlockType(BLOCK_NORMAL_TEXT);
        block.setText(content);
        blocks.add(block);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        if (event.getAction() == MotionEvent.ACTION_UP && layout != null) {
            int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
            int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
            for (BlockImageSpan span : getText().getSpans(Math.max(offset - 1, 0), offset, BlockImageSpan.class)) {
                if (layout.getLineForOffset(getText().getSpanStart(span)) == line && span.getOnImageClickListener() != null) {
                    span.getOnImageClickListener().onImageClick(span);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
