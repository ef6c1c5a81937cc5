/*
 * Feeds FAQ entries to a list by showing each item's question, looked up as a string resource, in
 * the single text row of a recycled or newly inflated list item.
 */
package faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draretra.calvoro.R;

import java.util.List;


public class FaqAdapter extends ArrayAdapter<FaqItem> {
	private Context context;
	
	private List<FaqItem> items;
	
	public FaqAdapter(Context context, List<FaqItem> items) {
		super(context, R.layout.faq_list_item, items);
		
		this.context = context;
		this.items = items;
	}
	
	private String resolveTitle(FaqItem item) {
		// The item holds a string resource id rather than text, so the question is resolved
		// through the adapter's context each time a row is bound.
		return context.getString(item.getQuestionRes());
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
        if (view == null) {
        	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	// A row is inflated only when no recycled view is passed in; reused rows just get
        	// their text replaced below.
        	view = inflater.inflate(R.layout.faq_list_item, null);
        }
        
        FaqItem item = items.get(position);
        
        TextView title = view.findViewById(android.R.id.text1);
        title.setText(resolveTitle(item));
        
        return view;
	}
}
