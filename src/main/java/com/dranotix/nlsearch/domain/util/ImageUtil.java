/*
 * Picks one image by height from an Event, an Attractions or a plain list. It returns either the
 * tallest image with a given ratio string or the tallest of any ratio. The ...OrBest methods try
 * "4_3" or "16_9" first and fall back to the tallest overall. They return null only when no images
 * are available. Each search loops once, passing the running largest to getLargest, so among equal
 * heights the earliest image wins.
 */
package com.dranotix.nlsearch.domain.util;

import com.dranotix.nlsearch.domain.discovery.EventSearchResult.Attractions;
import com.dranotix.nlsearch.domain.discovery.EventSearchResult.Event;
import com.dranotix.nlsearch.domain.discovery.EventSearchResult.Images;

import java.util.List;

public class ImageUtil {
	
	public static Images getLargest4_3OrBest(Event e){
		// Null here means no image has ratio 4_3, which includes the case where the event or its
		// images are null.
		Images i = getLargestForRatio(e, "4_3");

		if(i==null){
			i=getLargestImage(e);
		}
		return i;
	}
	
	public static Images getLargest4_3OrBest(List<Images> images) {
		Images i = getLargestForRatio(images, "4_3");

        if (i == null) {
            i = getLargestImage(images);
        }
		return i;
	}
	
	public static Images getLargest16_9OrBest(Event e){
		Images i =  getLargest16_9Image(e);
		
		if(i==null){
			i = getLargestImage(e);
		}
		return i;
	}
	public static Images getLargest16_9Image(Event e){
		return getLargestForRatio(e, "16_9");
	}
	
	public static Images getLargestForRatio(Event e, String ratio){
		Images largest = null;
		
		if(e != null && e.images != null){
			for(Images i:e.images){
				// The ratio match ignores case and skips images of every other ratio.
				if(i.ratio.equalsIgnoreCase(ratio)){
					if(largest == null){
						largest = i;
					}else{
						largest = getLargest(i, largest);
					}
				}
			}	
		}
			
		return largest;
	}

	public static Images getLargestForRatio(List<Images> images, String ratio) {
		Images largest = null;

        // The size check only skips the loop; an empty list would return null anyway.
        if (images != null && images.size() != 0) {

            for (Images i:images) {

                if (i.ratio.equalsIgnoreCase(ratio)) {

                    if (largest == null) {
                        largest=i;

                    } else {
                        largest = getLargest(i, largest);
                    }
                }
            }
        }

		return largest;
	}
	
	public static Images getLargestImage(Event e){
		Images largest = null;
		
		if(e != null && e.images != null){
			for(Images i:e.images){
				// The first image seeds the running largest, and later images replace it only when
				// strictly taller. Heights 300, 500 and 500 yield the first 500-high image.
				if(largest == null){
					largest = i;
				}else{
					largest = getLargest(i,largest);
				}
			}	
		}

		return largest;
	}

	public static Images getLargestImage(List<Images> images) {
		Images largest = null;

        // The list versions behave like the Event versions, with a null or empty list giving null.
        if (images != null && images.size() != 0) {

            for (Images i:images) {

                if (largest == null) {
                    largest = i;

                } else {
                    largest = getLargest(i,largest);
                }
            }
        }

		return largest;
	}
	
	public static Images getLargestImage(Attractions a){
		Images largest = null;
		
		if(a!=null && a.images != null){
			for(Images i:a.images){
				if(largest == null){
					largest = i;
				}else{
					largest = getLargest(i,largest);
				}
			}	
		}
		
		return largest;
	}
	
	/**
	 * Compares height only. On a tie largestSoFar wins, so callers passing the running largest as
	 * largestSoFar keep the earliest of equal height.
	 */
	public static Images getLargest(Images candidate, Images largestSoFar){

		return (candidate.height > largestSoFar.height)?candidate:largestSoFar;
	}
}
