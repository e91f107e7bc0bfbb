/*
 * Draws a red strip with a label behind a row as the user swipes it left, and decides what happens
 * when the swipe ends. ItemTouchHelper calls onSwipeStarted, then onSwipeProgressChanged on each
 * frame, then onSwipeReleased when the finger lifts, and finally onSwipeCompleted or clearView.
 * The released and lastOffset fields carry state across those calls. A row that shrinks back after
 * release fires its model's showDelete listener, while a completed swipe reports the item id to
 * the callback.
 */
package com.norvera.android.norvera.plan;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelTouchCallback;
import com.airbnb.epoxy.EpoxyViewHolder;

public class SwipeEpoxyCallback extends EpoxyModelTouchCallback {
  
  private boolean released;
  private float lastOffset;
  private boolean showButton;
  private String buttonText;
  private float textSize;
  private ISwipeEpoxyCallback callback;
  /**
   * Create a new instance of EpoxyModelTouchCallback.
   *
   * @param epoxyController The {@link EpoxyController} containing the items you want this
   *                        callback to manage.
   * @param modelType       The model type this callback should be associated with.
   */
  public SwipeEpoxyCallback(EpoxyController epoxyController, Class modelType, String text, float textSize, ISwipeEpoxyCallback callback) {
    super(epoxyController, modelType);
    this.buttonText = text;
    this.textSize = textSize;
    this.callback = callback;
  }
  
  private float textX;
  
  @Override protected float getSwipeThreshold(@NonNull EpoxyViewHolder viewHolder) {
    // The row must travel 60% of its width to count as swiped, e.g. 600 px on a 1000 px row.
    return 0.6f;
  }
  
  @Override public float getSwipeEscapeVelocity(float defaultValue) {
    // Multiplying by 7 means a fling needs much more speed to dismiss the row; a default of 120
    // becomes 840.
    float newVelocity = defaultValue * 7;
    super.getSwipeEscapeVelocity(newVelocity);
    return newVelocity;
  }
  
  @Override public float getSwipeVelocityThreshold(float defaultValue) {
    super.getSwipeVelocityThreshold(defaultValue);
    return defaultValue;
  }
  
  @Override public void onSwipeProgressChanged(@NonNull EpoxyModel model, @NonNull View itemView, float swipeProgress, @NonNull Canvas canvas) {
    // For a width of 1000 and a progress of -0.3 this gives -300, which abs turns into 300, so the
    // strip covers the right-most 300 px.
    int offset = (int) (itemView.getWidth() * swipeProgress);
    
    offset = Math.abs(offset);
    
    Paint pText = new Paint();
    RectF bgRect = new RectF(itemView.getRight() - offset, itemView.getTop(), itemView.getRight(), itemView.getBottom());
    pText.setColor(Color.RED);
    canvas.drawRoundRect(bgRect, 0f, 0f, pText);
    
    pText.setColor(Color.WHITE);
    pText.setAntiAlias(true);
    pText.setTextSize(textSize);
    
    float textLength = pText.measureText(buttonText);
    
    // Set text position with padding from the right edge of the RectF
    textX = itemView.getRight() - textLength - 40;
    
    // A baseline at centerY plus half the text size roughly centres the label vertically in the
    // strip.
    canvas.drawText(buttonText, textX, bgRect.centerY() + pText.getTextSize() / 2, pText);
    // An offset that gets smaller after release means the row is animating back without having
    // been swiped out.
    if (released && offset < lastOffset) {
      showButton = true;
    } else {
      showButton = false;
    }
    lastOffset = offset;
  }
  
  @Override public void onSwipeReleased(@NonNull EpoxyModel model, @NonNull View itemView) {
    released = true;
  }
  
  @Override public void onSwipeStarted(@NonNull EpoxyModel model, @NonNull View itemView, int adapterPosition) {
    // Per-swipe state is reset here because one callback instance serves every row, so values left
    // from the previous row would otherwise carry over.
    released = false;
    lastOffset = 0f;
  }
  
  @Override public void onSwipeCompleted(@NonNull EpoxyModel model, @NonNull View itemView, int position, int direction) {
    showButton = false;
    // Reports the id of the row that was swiped fully out.
    callback.swipedOut(((ItemModel) model).itemId);
  }
  
  @Override public void clearView(@NonNull EpoxyModel model, @NonNull View itemView) {
    // This runs when the row settles. If the row sprang back after release, the model's showDelete
    // click listener is fired with the row view.
    if(showButton) {
      ((ItemModel)model).showDelete.onClick(itemView);
    }
  }
  
  @Override public int getMovementFlagsForModel(@NonNull EpoxyModel model, int adapterPosition) {
    // No drag directions are allowed; only a left swipe is.
    return ItemTouchHelper.Callback.makeMovementFlags(0,  ItemTouchHelper.LEFT);
  }
  
  public interface ISwipeEpoxyCallback {
    void swipedOut(String itemId);
  }
  
}
