/*
 * Sends an authenticated HTTP POST in the background and passes the response body to a listener.
 * The constructor copies the URL and credentials from an AuthDto; onPreExecute shows a progress
 * dialog on the UI thread, doInBackground posts and reads the body as a string, and onPostExecute
 * dismisses the dialog before notifying the listener.
 */
package com.example.livedemo.models;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GetAuthValues extends AsyncTask<String, String, String> {
	
	String Username, Password, url;
	ProgressDialog dialog;
	
	private TokenListerner tokenListenr;
	private Context mContext;
	

	public interface TokenListerner {
		void onTokenConnected(String result);
	}

	public GetAuthValues(Context context,TokenListerner tokenListenr,AuthDto authDto) {
		this.tokenListenr = tokenListenr;
		this.mContext = context;
		this.url = authDto.getAuthUrl();
		Password = authDto.getAuthUserPass();
		Username = authDto.getAuthUserName();
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(mContext);
		dialog.setMessage("Loading...");
		dialog.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		// Stays null if building the request, the call or reading the body throws, which tells
		// onPostExecute to skip the listener.
		String result=null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY,
					new UsernamePasswordCredentials(Username, Password));
			HttpResponse response = httpClient.execute(httpPost);
			 result = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
		}
	
     @Override
    protected void onPostExecute(String s) {
	
	dialog.dismiss();

         // The listener is called only for a non-null body, so a failed request just closes the
         // dialog.
         if (s != null) {
             tokenListenr.onTokenConnected(s);

         } else {
             super.onPostExecute(s);
         }
     }
}
