/*
 * Shows one block of text with a fade-in animation and gives its title to any host that reads
 * titles through IGetTitle. newInstance puts the title and content into the argument bundle,
 * onCreate reads them back into fields, and onCreateView animates the content into the inflated
 * layout. As a result, content is set only after onCreate has run.
 */
package com.FensaVia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hanks.htextview.fade.FadeTextView;

public class FragmentDescription extends Fragment implements IGetTitle {

  private static final String BUNDLE_CONTENT = "bundle_content";
  private static final String BUNDLE_TITLE = "bundle_title";
  private String content;
  private String title;

  @Override
  public String getTitle() {
      return title;
  }

  public void setTitle(String title) {
      this.title = title;
  }

  /**
   * Sets the title field directly as well as in the arguments, so getTitle returns it before
   * onCreate has run.
   */
  public static FragmentDescription newInstance(String title, String content) {
      FragmentDescription fragment = new FragmentDescription();
      Bundle args = new Bundle();
      args.putString(BUNDLE_CONTENT, content);
      args.putString(BUNDLE_TITLE, title);
      fragment.setArguments(args);
      fragment.setTitle(title);
      return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null && getArguments().containsKey(BUNDLE_CONTENT)
          && getArguments().containsKey(BUNDLE_TITLE)) {
          content = getArguments().getString(BUNDLE_CONTENT);
          title = getArguments().getString(BUNDLE_TITLE);
      } else {
          content = "content";
          title = "title";
      }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.fragment_description, container, false);
      FadeTextView textView = rootView.findViewById(R.id.opisanie);
      textView.animateText(content);
      return rootView;
  }
}
