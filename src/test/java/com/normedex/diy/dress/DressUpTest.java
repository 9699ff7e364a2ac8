package com.normedex.diy.dress;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.DressUpActivity;

import org.junit.Test;

/** The dress-up mall lists its labels and the furniture of the first label from the backend. */
public class DressUpTest extends DressScreenTest {

    @Test
    public void dressUpListsLabelsAndFurniture() {
        signIn("13700002021");
        DressUpActivity act = start(DressUpActivity.class, intent(DressUpActivity.class));
        RecyclerView labels = act.findViewById(R.id.dress_up_label_list);
        assertTrue("labels listed", waitFor(() -> count(labels) > 1, 10000));
        assertTrue("furniture listed", waitFor(() -> filled(act.findViewById(R.id.dress_up_vp)) != null, 10000));
    }
}
