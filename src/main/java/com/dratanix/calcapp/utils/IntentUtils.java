/*
 * Builds Android intents for viewing a PDF, composing email, opening a website and placing a phone
 * call. The PDF overloads funnel from a path to a File to a Uri. The varargs email overload turns
 * its attachments into a list and delegates to the list-based builder. Intents are only
 * constructed here; starting them is left to the caller.
 */
package com.dratanix.calcapp.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public final class IntentUtils
{
	private static final String TAG = IntentUtils.class.getSimpleName();


	//=================================================================================================
	// CTOR
	//=================================================================================================

	private IntentUtils() {}


	//=================================================================================================
	// Utils
	//=================================================================================================

	public static Intent createIntentForPdf(final String filePath)
	{
		return createIntentForPdf(new File(filePath));
	}

	public static Intent createIntentForPdf(final File file)
	{
		Uri pdfPath = Uri.fromFile(file);
		return createIntentForPdf(pdfPath);
	}

	public static Intent createIntentForPdf(final Uri uri)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Data and MIME type are set together because calling setType on its own clears any data
		// set earlier.
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}

	public static Intent createEmailIntent(final String to, final String subject, final String message, final Uri... attachments)
	{
		// A null or empty varargs array still goes through the list overload with an empty list,
		// so this method always yields an ACTION_SEND_MULTIPLE intent, never the SENDTO one.
		if(attachments == null || attachments.length <= 0)
		{
			return createEmailIntent(to, subject, message, new ArrayList<Uri>());
		}
		else
		{
			return createEmailIntent(to, subject, message, ArrayUtils.asArrayList(attachments));
		}
	}

	public static Intent createEmailIntent(final String to, final String subject, final String message)
	{
		// Uri.encode percent-escapes reserved characters in the address so they can't break the
		// mailto URI.
		final String uri = "mailto:" + Uri.encode(to);
		final Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse(uri));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		return intent;
	}

	public static Intent createEmailIntent(final String to, final String subject, final String message, final ArrayList<Uri> attachments)
	{
		final String uri = "mailto:" + Uri.encode(to);
		final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setData(Uri.parse(uri));

		// Subject and text extras are added only when non-empty, unlike the three-argument
		// overload, which adds them unconditionally.
		if(subject != null && !subject.isEmpty()) { intent.putExtra(Intent.EXTRA_SUBJECT, subject); }
		if(message != null && !message.isEmpty()) { intent.putExtra(Intent.EXTRA_TEXT, message); }
		if(attachments != null && attachments.size() > 0)
		{
			// With attachments present, the data is set again together with a PNG MIME type, so
			// every attachment is advertised as a PNG image.
			intent.setDataAndType(Uri.parse(uri), "image/png");
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
		}
		return intent;
	}

	public static Intent createWebsiteIntent(final String url)
	{
		final String uri;
		if(!url.startsWith("http://") && !url.startsWith("https://"))   // If the url doesn't contain the protocol, append it to the front...
		{ uri = "http://" + url; }
		else
		{ uri = url; }

		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));
		return intent;
	}

	public static Intent createPhoneIntent(final String phoneNumber)
	{
		final String uri;
		if(!phoneNumber.startsWith("tel:"))   // If the uri doesn't contain the protocol, append it to the front...
		{ uri = "tel:" + phoneNumber; }
		else
		{ uri = phoneNumber; }

		// ACTION_CALL places the call directly instead of opening the dialer, and starting it
		// needs the CALL_PHONE permission.
		final Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse(uri));
		return intent;
	}

}
