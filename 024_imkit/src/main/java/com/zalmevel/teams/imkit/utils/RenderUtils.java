/*
 * Turns message text into styled SpannableStrings: emoji images, tappable URLs and mention links.
 * The URL and mention methods add spans to an incoming SpannableString in place, so their output
 * can be chained onto the emoji result without losing earlier spans. Clicks are routed to the
 * MessageContentListener registered on WeaverIM and ignored when none is set.
 */
package com.zalmevel.teams.imkit.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zalmevel.teams.domain.AtLink;
import com.zalmevel.teams.imkit.WeaverIM;
import com.zalmevel.teams.imkit.listener.MessageContentListener;
import com.zalmevel.teams.imkit.provider.LinkColorProvider;
import com.zalmevel.teams.imlib.WeaverIMClient;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RenderUtils {
	
	/**
	 * Fixed color for URL spans; mention colors come from the LinkColorProvider instead.
	 */
	public static final int atLinkColor = Color.parseColor("#1085FF");
	
	/**
	 * Delegates to EmojiConversionUtil with the client's application context.
	 */
	public static SpannableString renderReadableEmoji(CharSequence sequence) {
		return EmojiConversionUtil
				.getInstance().getExpressionString(WeaverIMClient.getContext(), sequence.toString(), 15);
	}
	
	/**
	 * Each match of the shared URL pattern gets its own ClickableSpan that captures the matched
	 * text, which is then passed to the listener on click.
	 */
	public static SpannableString renderReadableUrl(final Context context, CharSequence charSequence) {
		final Pattern urlPattern = WeaverIM.getUrlPattern();
		Matcher matcher = urlPattern.matcher(charSequence.toString());
		SpannableString spannableString = null;
		// Reusing the caller's SpannableString means the spans are added to that object, not to a
		// copy.
		if(charSequence instanceof SpannableString) {
			spannableString = (SpannableString) charSequence;
		}else{
			spannableString = new SpannableString(charSequence);
		}
		
		while(matcher.find()) {
			final String url = matcher.group();
			
			spannableString.setSpan(new ClickableSpan() {

				@Override
				public void onClick(@NonNull View widget) {
					MessageContentListener messageContentListener = WeaverIM.getMessageContentListener();
					if(messageContentListener != null) {
						messageContentListener.onUrlClick(context, url);
					}
				}

				// Draws links in the link color without the default underline.
				public void updateDrawState(@NonNull TextPaint ds) {
					ds.setColor(atLinkColor);
					ds.setUnderlineText(false);
				}

			}, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}
	
	/**
	 * Links of type "1" become clickable and report their target; any other type is only colored.
	 * Each link's start and end must lie within the text, since setSpan throws on out-of-range
	 * offsets.
	 */
	public static SpannableString renderReadableAtLink(final Context context, CharSequence charSequence,
			List<AtLink> atLinkList, final LinkColorProvider linkColorProvider) {
		SpannableString spannableString = null;
		if (charSequence instanceof SpannableString) {
			spannableString = (SpannableString) charSequence;
		} else {
			spannableString = new SpannableString(charSequence);
		}

		if (atLinkList != null && !atLinkList.isEmpty()) {

			for (final AtLink atLink : atLinkList) {

				if ("1".equals(atLink.atTarget.type)) {
					spannableString.setSpan(new ClickableSpan() {

						@Override
						public void onClick(@NonNull View widget) {
							MessageContentListener messageContentListener = WeaverIM.getMessageContentListener();
							if (messageContentListener != null) {
								messageContentListener.onAtTargetClick(context, atLink.atTarget);
							}
						}

						public void updateDrawState(@NonNull TextPaint ds) {
							// Color is asked of the provider on every redraw, not fixed when the
							// span is created.
							ds.setColor(linkColorProvider.getLinkColor(atLink));
							ds.setUnderlineText(false);
						}

					}, atLink.start, atLink.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				} else {
					// Non-clickable links get a color computed once, at render time.
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(linkColorProvider.getLinkColor(atLink));
					spannableString.setSpan(colorSpan, atLink.start, atLink.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

		}
		return spannableString;
	}
	
}
