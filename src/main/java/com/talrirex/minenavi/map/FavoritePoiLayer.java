package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NcPoiFavoriteItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Java wrapper around a native favorite poi layer. It maps native click callbacks back to item
 * objects. Once the handle is zero, every public method only logs in debug builds.
 */
public class FavoritePoiLayer
{
    /**
     * Callback methods invoked by the native layer when a poi item is clicked.
     *
     */
	public interface InternalListener
	{
		/**
		 * Callback method for click company poi item.
		 *
		 */
		void onCompanyClicked();

		/**
		 * Callback method for click favorite poi item.
		 *
		 * @param handle handle of poi item
		 */
		void onFavPoiClicked(long handle);
		
		/**
		 * Callback method for click home poi item.
		 *
		 */
		void onHomeClicked();
	}
    
    /***Listener, implement this interface to receive event callbacks.*/
    public interface Listener
    {
    	/**
         * Event callback: company poi item is clicked, or not click any item.
         *
         * @param item The company poi item({@link NcPoiFavoriteItem}) that was clicked, or null for the situation
         *             that no company item has been selected.
         */
        void onCompanyClicked(NcPoiFavoriteItem item);
        
        /**
         * Event callback: favorite poi item is clicked, or not click any item.
         *
         * @param item The favorite poi item({@link NcPoiFavoriteItem}) that was clicked, or null for the situation
         *             that no favorite poi item has been selected.
         */
        void onFavPoiClicked(NcPoiFavoriteItem item);
        
        /**
         * Event callback: home poi item is clicked, or not click any item.
         *
         * @param item The Home poi item({@link NcPoiFavoriteItem}) that was clicked, or null for the situation
         *             that no home poi item has been selected.
         */
        void onHomeClicked(NcPoiFavoriteItem item);
    }
    
	private static final String TAG = "[FavoritePoiLayer]";
	
	private long mHandle = 0;
	/**
	 * Keyed by item handle so that a handle reported by the native layer can be turned back into
	 * its item. Rebuilt on each non-null syncItems call.
	 */
	private HashMap<Long, NcPoiFavoriteItem> mItemsContainer = new HashMap<>();
	private ArrayList<Listener> mListeners = new ArrayList<>();
	private NcPoiFavoriteItem mCompanyItem;
	private NcPoiFavoriteItem mHomeItem;
	
	/**
	 * Handed to nativeAlloc so native click events come back here, and each event is forwarded to
	 * every registered Listener.
	 */
	private InternalListener mListenerProxy = new InternalListener()
	{
        @Override
        public void onCompanyClicked()
        {
            for (Listener listener : mListeners)
            {
                // Listeners receive null while no company item has been set, or after it was
                // cleared with null.
                listener.onCompanyClicked(mCompanyItem);
            }
        }

        @Override
        public void onFavPoiClicked(long handle)
        {

            // Only handles from the most recent non-null syncItems list resolve. Any other handle
            // is logged and no listener is called.
            NcPoiFavoriteItem item = mItemsContainer.get(handle);
            if (item != null)
            {
                for (Listener listener : mListeners)
                {
                    listener.onFavPoiClicked(item);
                }
            }
            else
            {
                if (MineNaviConfig.DEBUG)
                	Logger.e(TAG, "[onFavPoiClicked] poi item not found!");
            }
        }
        
		/**
		 * Callback method for click home poi item.
		 *
		 */
		@Override
        public void onHomeClicked()
		{
            for (Listener listener : mListeners)
            {
            	listener.onHomeClicked(mHomeItem);
            }
		}
	};
	    
    private void buildItemHash(List<NcPoiFavoriteItem> items)
    {
        // Cleared first, so items from earlier syncs no longer resolve.
        mItemsContainer.clear();
        
    	if (items != null)
    	{
    		for(NcPoiFavoriteItem item: items)
    		{
    			// When two items share a handle, the later one in the list wins.
    			mItemsContainer.put(item.getHandle(), item);
    		}    		
    	}
    }
    
    public void addListener(Listener listener)
    {
    	if (mListeners != null)
    	{
    		mListeners.add(listener);
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG)
    			Logger.e(TAG, "[addListener] handle is NULL!");
    	}
    }
    
	@Override
    public void finalize() throws Throwable
    {
        super.finalize();
        
        release();
    }

    public void release()
    {
    	if (mHandle != 0)
        {
        	// The handle is zeroed before nativeRelease, so a second call, including the one from
        	// finalize, takes the else branch and does not free the native object again.
        	long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);

            // release references to java objects
            mListeners = null;
            mItemsContainer = null;
            mListenerProxy = null;
        }
        else
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.e(TAG, "[release] handle is NULL!");
        }
    }
    
    public void removeListener(Listener listener)
    {
    	if (mListeners != null)
    	{
    		mListeners.remove(listener);
    	}
    	else
    	{
    		if (MineNaviConfig.DEBUG)
    			Logger.e(TAG, "[removeListener] handle is NULL!");
    	}
    }

    /**
     * item must not be null, because its handle is read and, in debug builds, its toString is
     * called.
     */
    public void selectItem(NcPoiFavoriteItem item)
    {
        if (mHandle != 0)
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.d(TAG, "[selectItem] item = " + item.toString());
        	
            nativeSelectItem(mHandle, item.getHandle());            
        }
        else
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.e(TAG, "[selectItem] handle is NULL!");
        }
    }
    
    public void setCompanyItem(NcPoiFavoriteItem item)
    {
        if (mHandle != 0)
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.d(TAG, "[setCompanyItem]");
        	
        	// Stored before the native call so later click callbacks report this item.
        	mCompanyItem = item;
        	
        	if (item != null)
        	{
        		nativeSetCompanyItem(mHandle, item.getHandle());        		
        	}
        	else
        	{
        		// A null item is passed to the native layer as handle 0.
        		nativeSetCompanyItem(mHandle, 0);
        	}
        }
        else
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.e(TAG, "[setCompanyItem] handle is NULL!");
        }
    }
    
    /**
     * Same rules as setCompanyItem: a null item is stored and sent as handle 0.
     */
    public void setHomeItem(NcPoiFavoriteItem item)
    {
        if (mHandle != 0)
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.d(TAG, "[setHomeItem]");
        	
        	mHomeItem = item;
        	
        	if (item != null)
        	{
        		nativeSetHomeItem(mHandle, item.getHandle());        		
        	}
        	else
        	{
        		nativeSetHomeItem(mHandle, 0);        		
        	}
        }
        else
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.e(TAG, "[setHomeItem] handle is NULL!");
        }
    }
    
    public void syncItems(List<NcPoiFavoriteItem> items)
    {
        if (mHandle != 0)
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.d(TAG, "[syncItems]");
        	
        	if (items != null)
        	{
        		// Only a non-null list rebuilds the map. A null list leaves the previous items
        		// resolvable on click.
        		buildItemHash(items);
        		// Handles are passed in list order. An empty list gives an empty array.
        		long[] handles = new long[items.size()];
        		
        		for (int i = 0; i < items.size(); ++i)
        		{
        			handles[i] = items.get(i).getHandle();
        		}
        		
        		nativeSyncItems(mHandle, handles);        		
        	}
        	else
        	{
        		nativeSyncItems(mHandle, null);
        	}
        }
        else
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.e(TAG, "[syncItems] handle is NULL!");
        }
    }
    
    public void unselectAll()
    {
        if (mHandle != 0)
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.d(TAG, "[unselectAll]");
        	
            nativeUnselectAll(mHandle);
        }
        else 
        {
        	if (MineNaviConfig.DEBUG)
        		Logger.e(TAG, "[unselectAll] handle is NULL!");
        }
    }
    
    private static native long nativeAlloc(long handle, InternalListener listener);
    private static native void nativeRelease(long handle);
    private static native void nativeSelectItem(long handle, long item_h);
    private static native void nativeSetCompanyItem(long handle, long item_h);
    private static native void nativeSetHomeItem(long handle, long item_h);
    private static native void nativeSyncItems(long handle, long[] item_handles);
    private static native void nativeUnselectAll(long handle);   
    
    public FavoritePoiLayer(MineMap map)
    {
        // Field initializers run before this body, so mListenerProxy is already non-null when
        // handed to native code.
        mHandle = nativeAlloc(map.getMineMapHandle(), mListenerProxy);
    }
}
