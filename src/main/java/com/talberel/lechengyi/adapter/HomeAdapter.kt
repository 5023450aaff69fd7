/*
 * Builds a scrolling home screen from stacked sections: each Int in the adapter's list is itself a
 * view type, so the list's order decides which sections appear and in what order.
 * onCreateViewHolder maps each type constant to a layout, and bindData fills the
 * points/statistics, banner, news grid and top-icon sections from fields the caller sets through
 * the setters. setNewsData, setNewData, setRewardData, setDirectoryData and setProductData copy
 * into adapter-owned lists and call notifyDataSetChanged. setPointsData, setStatisticData and
 * setBannerData only store their data, which shows on the next bind. Clicks go out through the
 * nested listener interfaces, each registered by its own setter.
 */
package com.talberel.lechengyi.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.OnItemClickListener
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.homebean.BannerInfo
import com.talberel.common.homebean.DirectoryInfo
import com.talberel.common.homebean.Information
import com.talberel.common.homebean.IntegralGoods
import com.talberel.common.homebean.NewsInfo
import com.talberel.common.homebean.ProductInfo
import com.talberel.common.homebean.StatisticInfo
import com.talberel.common.homebean.TopActiveAreaInfo
import com.talberel.common.utils.GridItemDecorationUtil
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.common.utils.progressutils.CompletedRingView
import com.talberel.lechengyi.R
import com.talberel.lechengyi.presenter.HomePresenter
import com.lc.stl.helper.ContextHelper
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.Observable
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * mData holds view-type constants, not content. Layouts are chosen per type in the overridden
 * onCreateViewHolder, not from the layout id passed to CommonAdapter.
 */
class HomeAdapter(
    context: Context,
    mData: ArrayList<Int>,
    presenter: HomePresenter,
) :
    CommonAdapter<Int>(context, mData, -1) {
    /**
     * Invoked from the category section with callBack(1) for the points area and callBack(3) for
     * the install summary area.
     */
    private var pointListener: OnClickPointListener? = null
    private var bannerListener: OnClickBannerListener? = null
    private var titleListener: OnClickTitleListener? = null
    private var rewardListener: OnClickRewardListener? = null  //点击奖励/最新资讯列表中的某一条listener
    private var moreButtonListener:OnClickMoreButtonListener? = null // 点击更多
    private var topActiveAreaListener:OnClickTopActiveAreaListener? = null // 点击topActiveArea的对应点击事件
    /**
     * Invoked when a cell in the news grid is tapped, with that NewsInfo's id and the item itself.
     */
    private var newsListener: OnClickNewsListener? = null  //点击奖励/最新资讯列表中的某一条listener
    private var installListener: OnClickInstallListener? = null
    /**
     * Invoked when ly_next_more in the category section is tapped.
     */
    private var statisticListener: OnClickStatisticListener? = null

    /**
     * Shown in the category section rounded half-up to two decimals with grouping, e.g. 12345.678
     * becomes "12,345.68".
     */
    var mPointsData = BigDecimal(0) // 积分数据
    var mRewardData = ArrayList<IntegralGoods>()
    /**
     * Holds at most the first three entries of mShowNewsData, as set by setNewData.
     */
    var mNewData = ArrayList<Information>() //最新资讯展示数据
    /**
     * NewsAdapter is given this same list object, so setNewsData clears and refills it in place
     * rather than replacing it.
     */
    private var newsData = ArrayList<NewsInfo>() // 资讯列表数据
    /**
     * Left empty until the top section is first bound, which fills it with four fixed entries that
     * later binds reuse.
     */
    private var topActiveAreaData = ArrayList<TopActiveAreaInfo>()
    /**
     * Holds the full copy of the last list passed to setNewData, in the order received.
     */
    var mShowNewsData = ArrayList<Information>() //最新资讯展示数据
    var bannerData = ArrayList<BannerInfo>()
    var bannerAdapter : BannerImageAdapter<String>? = null
    /**
     * The zero defaults let the category section bind before real statistics arrive, showing 0
     * installs and an empty ring.
     */
    var statisticData = StatisticInfo(0,BigDecimal(0)) //首页统计信息
    var mInstallDirectoryData = ArrayList<DirectoryInfo>() //首页安装资料展示数据
    var mProductData = ArrayList<ProductInfo>()
    var mPresenter: HomePresenter = presenter
    var selectDirectoryId: Int = 0
    val bannerImgList = ArrayList<String>()
    /**
     * Loaded from the app's assets once, when the adapter is constructed, and reused for the
     * number texts and the percentage span.
     */
    private val typeface: Typeface = Typeface.createFromAsset(mContext.assets, "fonts/HarmonyOS_Sans_Bold.ttf")
    /**
     * Replaced with a new NewsAdapter each time the news section binds.
     */
    private var newsAdapter: NewsAdapter? = null

    /**
     * 更新所有积分数据
     */
    @JvmName("setPointsData1")
    fun setPointsData(data: BigDecimal) {
        // No notify here, so the points text changes only when the category section is bound
        // again.
        mPointsData = data
    }

    @JvmName("setNewsData")
    fun setNewsData(data: ArrayList<NewsInfo>) {
        // Copies entries one by one in order, then notifies. An empty input leaves newsData empty,
        // and the news section then shows its no-content view.
        newsData.clear()
        if (data.size > 0) {
            for (index in 0 until data.size) {
                newsData.add(data[index])
            }
        }
        this.notifyDataSetChanged()
    }

    /**
     * 更新资讯中心数据
     */
    @JvmName("setNewData1")
    fun setNewData(data: ArrayList<Information>) {
        // Both lists are cleared first, so an empty input empties them. Example: five items fill
        // mShowNewsData with all five and mNewData with items 0, 1 and 2. Two items put both into
        // both lists.
        mShowNewsData.clear()
        mNewData.clear()
        if (data.size > 0) {
            for (index in 0 until data.size) {
                mShowNewsData.add(data[index])
            }
            if(mShowNewsData.size <= 3){
                mNewData.clear()
                mNewData.addAll(mShowNewsData)
            }else{
                mNewData.clear()
                mNewData.add(0,mShowNewsData[0])
                mNewData.add(1,mShowNewsData[1])
                mNewData.add(2,mShowNewsData[2])
            }
        }
        this.notifyDataSetChanged()
    }

    /**
     * 更新奖励中心数据
     */
    @JvmName("setRewardData1")
    fun setRewardData(data: ArrayList<IntegralGoods>) {
        // Replaces the contents of the existing list object rather than assigning the caller's
        // list.
        mRewardData.clear()
        mRewardData.addAll(data)
        this.notifyDataSetChanged()
    }

    /**
     *条目点击
     */
    fun setOnClickPointListener(mOnClick: OnClickPointListener) {
        pointListener = mOnClick
    }

    /**
     * icon点击
     */
    fun setOnClickTitleListener(mOnClick: OnClickTitleListener) {
        titleListener = mOnClick
    }


    fun setOnClickBannerListener(mOnClick: OnClickBannerListener) {
        bannerListener = mOnClick
    }

    /**
     *条目点击
     */
    fun setOnClickRewardListener(mOnClick: OnClickRewardListener) {
        rewardListener = mOnClick
    }

    /**
     *条目点击
     */
    fun setOnClickNewsListener(mOnClick: OnClickNewsListener) {
        newsListener = mOnClick
    }

    /**
     *条目点击
     */
    fun setOnClickInstallListener(mOnClick: OnClickInstallListener) {
        installListener = mOnClick
    }

    fun setOnClickStatisticListener(mOnClick: OnClickStatisticListener){
        statisticListener = mOnClick
    }

    // 更多按钮点击回调处理
    fun setOnclickMoreButtonListener(mOnClick: OnClickMoreButtonListener){
        moreButtonListener = mOnClick
    }

    // 顶部icon点击回调处理
    fun setOnTopClickListener(mOnClick: OnClickTopActiveAreaListener){
        topActiveAreaListener = mOnClick
    }


    /**
     * 更新statistic数据
     */
    @JvmName("setStatisticData1")
    fun setStatisticData(data: StatisticInfo) {
        // Only stores the value. The count, ring and percentage text refresh on the next bind of
        // the category section.
        statisticData = data
    }

    /**
     * 更新banner数据
     */
    @JvmName("setBannerData1")
    fun setBannerData(banData: ArrayList<BannerInfo>) {
        // Keeps at most five banners. Example: seven inputs keep indices 0 to 4, and five or fewer
        // are all kept. There is no notify, so the banner section rebuilds on its next bind.
        bannerData.clear()
        if(banData.size > 5){
            bannerData.add(0,banData[0])
            bannerData.add(1,banData[1])
            bannerData.add(2,banData[2])
            bannerData.add(3,banData[3])
            bannerData.add(4,banData[4])
        }else{
            bannerData.addAll(banData)
        }
    }

    /**
     * 更新设备安装展示数据
     */
    fun setDirectoryData(data: ArrayList<DirectoryInfo>) {
        // Replaces the contents of the install list in place, then rebinds every section.
        mInstallDirectoryData.clear()
        mInstallDirectoryData.addAll(data)
        this.notifyDataSetChanged()
    }

    // 更新产品数据
    fun setProductData(data: ArrayList<ProductInfo>) {
        // Replaces the contents of the product list in place, then rebinds every section.
        mProductData.clear()
        mProductData.addAll(data)
        this.notifyDataSetChanged()
    }




    /**
     * Dispatches on the section's view type. Types with no branch here, such as
     * ITEM_TYPE_STATISTIC and ITEM_TYPE_REWARD, keep their inflated layout unchanged.
     */
    @SuppressLint("CheckResult")
    override fun bindData(holder: ViewHolder, data: Int, position: Int) {
        // In the category branch, the ring progress is the percentage rounded half-up to a whole
        // number, e.g. 45.5 gives 46. intValueExact throws if the rounded value falls outside the
        // Int range.
        when (getItemViewType(position)) {
            //01-积分
            ITEM_TYPE_CATEGORY -> {
                (holder.getView(R.id.home_points_num) as TextView).text =
                    DecimalFormat("#,##0.##").format(BigDecimal(mPointsData.toString()).setScale(2,
                        BigDecimal.ROUND_HALF_UP))
                (holder.getView(R.id.home_points_num) as TextView).setTypeface(typeface)
                (holder.getView(R.id.points_area_rl) as ConstraintLayout).setOnClickListener {
                    // 积分详情
                    pointListener?.callBack(1)
                }
                (holder.getView(R.id.install_summary_num) as TextView).text = "${statisticData!!.installationQuantity}"
                (holder.getView(R.id.install_summary_num) as TextView).setTypeface(typeface)
                (holder.getView(R.id.install_summary_ly) as ConstraintLayout).setOnClickListener {
                    // 设备安装
                    pointListener?.callBack(3)
                }
                (holder.getView(R.id.progressBar) as CompletedRingView).progress = statisticData!!.percentage.setScale(0,BigDecimal.ROUND_HALF_UP).intValueExact()
                (holder.getView(R.id.ly_next_more) as LinearLayout).setOnClickListener {
                    // Only this click reaches statisticListener; the other two areas in this
                    // section go through pointListener.
                    statisticListener?.onItemClick()
                }
                // Formats the percentage with at most two decimals and no trailing zeros, e.g.
                // 45.678 gives "45.68" and 50 gives "50".
                var valuePercent = DecimalFormat("##.##").format(BigDecimal(statisticData!!.percentage.toString()))
                // The string resource is used as a format template, with the number substituted
                // where the template puts it.
                var per = mContext.getString(R.string.home_exceeded_2).format(valuePercent)

                val stringBuilder = StringBuilder(per)
                // Locates the first occurrence of the number in the formatted text so the
                // highlight can be placed on it.
                val startIndex = stringBuilder.indexOf(valuePercent)
                val endIndex = stringBuilder.indexOf(valuePercent) + valuePercent.length;
                // Inserts "%" right after the number. The spans below therefore end at endIndex +
                // 1 (end is exclusive) to cover the sign. Example: "45.68" starting at 9 gives
                // endIndex 14, and the spans cover 9 to 15, which is "45.68%".
                stringBuilder.insert(endIndex,"%")
                val spannableString = SpannableString(stringBuilder)
                val value = mContext.getResources().getColor(R.color.C1)
                val foregroundColorSpan = ForegroundColorSpan(value)
                spannableString.setSpan(foregroundColorSpan,startIndex,endIndex + 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // StyleSpan applies only the typeface's style flags, such as bold, not the font
                // file itself.
                spannableString.setSpan(StyleSpan(typeface.getStyle()),startIndex,endIndex + 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                (holder.getView(R.id.tv_install_per) as TextView).text = spannableString
            }
            ITEM_TYPE_BANNER -> {
                // With no banner data, the banner view is hidden (GONE) and no adapter is set.
                if (bannerData.size > 0) {
                    (holder.getView(R.id.banner) as Banner<*, *>).visibility = View.VISIBLE
                    (holder.getView(R.id.banner) as Banner<*, *>).setNestedScrollingEnabled(false);
                    (holder.getView(R.id.banner) as Banner<*, *>).viewPager2.getChildAt(0).setNestedScrollingEnabled(false);
                    // Image URLs are collected in bannerData order. Observable.fromIterable with
                    // no scheduler emits on the subscribing thread, so dataImg is complete before
                    // setAdapter runs.
                    var dataImg = ArrayList<String>()

                    Observable.fromIterable(bannerData)
                        .subscribe {
                        (it as BannerInfo)?.let {
                            // One URL per BannerInfo, so dataImg index i corresponds to bannerData
                            // index i.
                            dataImg.add(it.imageUrl)
                        }
                    }
                    (holder.getView(R.id.banner) as Banner<*, *>)
                        .setIndicator(CircleIndicator((holder.getView(R.id.banner) as Banner<*, *>).context))
                    (holder.getView(R.id.banner) as Banner<*, *>).indicator.getIndicatorView().setNestedScrollingEnabled(false)
                    (holder.getView(R.id.banner) as Banner<String, BannerImageAdapter<String>>).setAdapter(object : BannerImageAdapter<String>(dataImg) {
                        // Each page loads its URL through Glide with a cross-fade, showing the
                        // rounded placeholder until the image arrives.
                        override fun onBindView(
                            holder: BannerImageHolder?,
                            data: String?,
                            position: Int,
                            size: Int
                        ) {
                            // The load is skipped when the banner library supplies no holder.
                            holder?.let {
                                Glide.with(mContext).load(data)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .placeholder(R.drawable.common_conner10_round_n11)
                                    .into(holder.imageView)
                            }
                        }
                    })

                    (holder.getView(R.id.banner) as Banner<*, *>).setOnBannerListener { data, position ->
                        val url = bannerData[position]
                        // The click position indexes bannerData directly, relying on the
                        // one-to-one order with dataImg built above.
                        bannerListener?.onItemClick(bannerData[position].id, url.linkType, url)
                    }
                }else{
                    (holder.getView(R.id.banner) as Banner<*, *>).visibility = View.GONE
                }

            }
            //04-资讯中心
            ITEM_TYPE_NEWS -> {
                // A non-empty list shows the grid and hides no_content. An empty list does the
                // reverse.
                if (newsData.size > 0) {
                    (holder.getView(R.id.cy_list) as RecyclerView).visibility = View.VISIBLE
                    (holder.getView(R.id.no_content) as LinearLayout).visibility = View.GONE

                    // 文章列表
                    (holder.getView(R.id.cy_list) as RecyclerView).let {
                        // The list has no decoration only before its first bind, so the 10dp
                        // two-column spacing is added once per list. The adapter and layout
                        // manager are still rebuilt on every bind.
                        if (it.itemDecorationCount == 0) {
                            it.addItemDecoration(GridItemDecorationUtil(UIUtils.dp2px(mContext, 10f), 2, false))
                        }

                        // Shares newsData by reference, so the grid shows whatever that list holds
                        // when it binds.
                        newsAdapter = NewsAdapter(mContext,newsData, R.layout.app_news_item)

                        // Two columns, matching the span count of 2 given to the grid decoration.
                        var layoutManager: GridLayoutManager = GridLayoutManager(mContext, 2)

                        it.layoutManager = layoutManager

                        it.adapter = newsAdapter

                        it.isNestedScrollingEnabled = false
                        // Looks up the tapped NewsInfo by the grid position in newsData and
                        // forwards its id and the item.
                        newsAdapter!!?.setOnItemClickListener(object : OnItemClickListener {
                            override fun onItemClick(positionView: Any?, position: Int) {
                                newsListener?.onItemClick(
                                    newsData?.get(position)?.id!!,
                                    newsData?.get(position)!!
                                )
                            }
                        })
                    }
                }else{
                    (holder.getView(R.id.cy_list) as RecyclerView).visibility = View.GONE
                    (holder.getView(R.id.no_content) as LinearLayout).visibility = View.VISIBLE
                }

            }
            //08 topActiveArea 顶部icon
            ITEM_TYPE_TOP ->{
                // Fills the list only when it is empty, so the four entries (first arguments 0 to
                // 3) are created once per adapter, and their titles come from string resources at
                // that moment.
                if(topActiveAreaData?.size == 0){
                    var topActiveAreaInfo1 = TopActiveAreaInfo(0,ContextHelper.getResources().getString(R.string.home_contact_customer_service_title),R.mipmap.home_contact_us)
                    var topActiveAreaInfo2= TopActiveAreaInfo(1,ContextHelper.getResources().getString(R.string.message_msgtype_unbindtitle),R.mipmap.home_unlink_device)
                    var topActiveAreaInfo3 = TopActiveAreaInfo(2,ContextHelper.getResources().getString(R.string.home_points_club_title),R.mipmap.home_points_club)
                    var topActiveAreaInfo4 = TopActiveAreaInfo(3,ContextHelper.getResources().getString(R.string.home_big_wheel_lottery_title),R.mipmap.home_lucky_draw)
                    topActiveAreaData.add(topActiveAreaInfo1)
                    topActiveAreaData.add(topActiveAreaInfo2)
                    topActiveAreaData.add(topActiveAreaInfo3)
                    topActiveAreaData.add(topActiveAreaInfo4)
                }
                (holder.getView(R.id.top_view) as RecyclerView).let {

                    // A new adapter and a four-column grid are set on every bind, all sharing the
                    // same topActiveAreaData list.
                    var adapter = TopActiveAreaAdapter(mContext,topActiveAreaData, R.layout.top_active_area_item)

                    var layoutManager: GridLayoutManager = GridLayoutManager(mContext, 4)

                    it.adapter = adapter

                    it.layoutManager = layoutManager

                    it.isNestedScrollingEnabled = false
                    adapter?.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(positionView: Any?, position: Int) {
                            // Forwards the adapter position. For the four default entries, this
                            // equals the first constructor argument each was given (0 to 3).
                            topActiveAreaListener?.onTopActiveAreaListener(position)
                        }
                    })
                    // The itemDecorationCount check adds the spacing decoration only once per
                    // RecyclerView, even though this branch runs on every bind.
                    if(topActiveAreaData.size > 0){
                        // 添加item 间距
                        if ((holder.getView(R.id.top_view) as RecyclerView).itemDecorationCount == 0) {
                            (holder.getView(R.id.top_view) as RecyclerView).addItemDecoration(object : RecyclerView.ItemDecoration(){
                                val spanCount = 4 // 4 列 一行

                                override fun getItemOffsets(
                                    outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State
                                ) {
                                    // A child with no adapter position gets -1, which maps to
                                    // column -1, matches no branch, and keeps zero offsets.
                                    val position = parent.getChildAdapterPosition(view) // item position
                                    val column: Int = position % spanCount // item column
                                    // Each cell's width is taken as the list width minus 30dp,
                                    // split four ways. The icon itself is assumed to be 80dp wide,
                                    // so difference is the slack per cell.
                                    var itemWidth:Int =  (parent.width - UIUtils.dp2px(mContext,30f)) / spanCount
                                    var itemViewWidth = UIUtils.dp2px(mContext,80f)

                                    var difference = itemWidth - itemViewWidth // 根据item holder 的格式差值算出来
                                    var left = 0
                                    var right = 0
                                    // interval is the equal gap between icons when the outer two
                                    // sit flush with the edges. Worked at 1px per dp and width
                                    // 390: itemWidth 90, difference 10, interval 40/3 = 13
                                    // (integer division).
                                    var interval = (parent.width - (itemViewWidth * spanCount) - UIUtils.dp2px(mContext,30f) ) / (spanCount - 1)  // 根据item holder 的格式差值算出来
                                    // With those numbers, the offsets are column 0 (0, 10), column
                                    // 1 (3, 7), column 2 (6, 4) and column 3 (10, 0). Every pair
                                    // sums to the slack of 10, and icons land at 0, 93, 186 and
                                    // 280.
                                    when(column){
                                        0 -> {
                                            outRect?.left = 0
                                            outRect?.right = difference
                                        }
                                        1 -> {
                                            right = difference * 2 - interval
                                            left = interval - difference
                                            outRect?.left = left
                                            outRect?.right = right
                                        }
                                        2 -> {
                                            right = difference * 3 - interval * 2
                                            left = interval * 2 - difference * 2
                                            outRect?.left = left
                                            outRect?.right = right
                                        }
                                        3 -> {
                                            left = difference
                                            outRect?.left = left
                                            outRect?.right = 0
                                        }
                                    }

                                }

                            })
                        }

                    }

                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Returns the same count as mData.size; the empty check only makes the zero case explicit.
        return if (mData.isEmpty()) 0 else mData.size
    }

    override fun getItemViewType(position: Int): Int {
        // The stored Int is returned as the view type. A position outside mData throws.
        return mData[position]
    }

    fun inflaterView(mLayoutId: Int, parent: ViewGroup): View {
        // Falls back to a blank View when the base class has no inflater, so onCreateViewHolder
        // always gets a view.
        return mInflater?.inflate(mLayoutId, parent, false) ?: View(parent.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var viewholder: ViewHolder? = null
        // ITEM_TYPE_REWARD and ITEM_TYPE_NEWS both inflate reward_center. Any type without its own
        // branch gets no_content_item.
        when (viewType) {
            ITEM_TYPE_CATEGORY -> {
                viewholder = ViewHolder(
                    inflaterView(
                        R.layout.home_category_point,
                        parent
                    )
                )
            }
            ITEM_TYPE_STATISTIC -> {
                viewholder = ViewHolder(
                    inflaterView(
                        R.layout.home_device_statistic,
                        parent
                    )
                )
            }
            ITEM_TYPE_BANNER -> {
                viewholder = ViewHolder(
                    inflaterView(
                        R.layout.item_home_banner,
                        parent
                    )
                )
            }
            ITEM_TYPE_REWARD -> {
                viewholder = ViewHolder(inflaterView(R.layout.reward_center, parent))
            }
            ITEM_TYPE_NEWS ->{
                viewholder = ViewHolder(inflaterView(R.layout.reward_center, parent))
            }
            ITEM_TYPE_SECOND_LEVEL_CUSTOMER -> {
                viewholder = ViewHolder(
                    inflaterView(
                        R.layout.news_center_level_second,
                        parent
                    )
                )
            }
            ITEM_TYPE_NO_CONTENT -> {
                viewholder = ViewHolder(
                    inflaterView(
                        R.layout.no_content_item,
                        parent
                    )
                )
            }
            ITEM_TYPE_INSTALL_VIDEO -> {
                viewholder = ViewHolder(
                    inflaterView(
                        R.layout.install_center,
                        parent
                    )
                )
            }
            //08 topActiveArea 顶部icon
            ITEM_TYPE_TOP -> {
                viewholder = ViewHolder(
                    inflaterView(
                        R.layout.item_top_active_show,
                        parent
                    )
                )
            }

            else -> {
                viewholder = ViewHolder(
                    inflaterView(
                        R.layout.no_content_item,
                        parent
                    )
                )
            }
        }
        // Every branch, including else, assigns viewholder, which lets it be returned as non-null.
        return viewholder
    }

    /**
     * The ITEM_TYPE values are the Ints stored in mData. They are matched in onCreateViewHolder,
     * bindData and getItemViewType.
     */
    companion object {
        const val ITEM_TYPE_CATEGORY = 0
        const val ITEM_TYPE_STATISTIC = 1
        const val ITEM_TYPE_BANNER = 2
        const val ITEM_TYPE_REWARD = 3
        const val ITEM_TYPE_NEWS = 4
        const val ITEM_TYPE_SECOND_LEVEL_CUSTOMER = 5
        const val ITEM_TYPE_NO_CONTENT = 6
        const val ITEM_TYPE_INSTALL_VIDEO = 7
        const val ITEM_TYPE_TOP = 8

        // ---icon title
        const val TITLE_REWARD = 1
        const val TITLE_NEW = 2
        const val TITLE_VIDEO = 3
    }

    /**
     * The position argument is a fixed code set in bindData (1 for points, 3 for install summary),
     * not an adapter position.
     */
    interface OnClickPointListener {
        fun callBack(position: Int)
    }
    interface OnClickStatisticListener{
        fun onItemClick()
    }

    interface OnClickTitleListener {
        fun callBack(position: Int)
    }

    /**
     * Receives the tapped banner's id and linkType plus the whole BannerInfo taken from
     * bannerData.
     */
    interface OnClickBannerListener {
        fun onItemClick(id: Long, linkType: String?,banner : BannerInfo)
    }

    interface OnClickRewardListener {
        fun onItemClick(productId: Int)
    }
    /**
     * Receives the tapped NewsInfo's id and the NewsInfo itself.
     */
    interface OnClickNewsListener {
        fun onItemClick(newsId: Int, newsInfo: NewsInfo)
    }

    interface OnClickInstallListener{
        fun onItemClick(newsId: Int)
    }

    interface  OnClickMoreButtonListener{
        fun onButtonClick()
    }

    // 顶部icon点击事件
    interface OnClickTopActiveAreaListener{
        /**
         * topicId is the top-icon grid's adapter position, 0 to 3 for the default entries.
         */
        fun onTopActiveAreaListener(topicId:Int)
    }
}
