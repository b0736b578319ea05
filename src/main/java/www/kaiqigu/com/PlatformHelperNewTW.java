/*
 * Connects the game's script layer to three account and payment back ends: Facebook login, the
 * KaiQiGu account and payment SDK, and Google Play in-app billing through IabHelper. Every result
 * goes back to the script as a JSON object through SendMessageWithParameters, under the keys
 * sdkInit, logIn, isLogined and buyProduct. setHelper must run before initPlatform, because
 * initPlatform calls methods on mHelper straight away. When billing setup succeeds, an inventory
 * query starts a consumption chain. In that chain toConsume and mConsumeFinishedListener call each
 * other and walk goodsArr through the shared goodsIndex cursor. A purchase started by buyProduct
 * joins the same listeners through SKU_INAPPITEM and isGooglePlayPay.
 */
package www.kaiqigu.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.kqg.main.base.ConfigInfor;
import com.kqg.main.base.IHandler;
import com.kqg.main.base.KaiQiGuSdk;
import com.kqg.main.base.UiHandler;
import com.kqg.main.callback.OnCheckLoginListener;
import com.kqg.main.callback.OnInitCallBackListener;
import com.kqg.main.callback.OnLoginCallBackListener;
import com.kqg.main.callback.OnPayCallBackListener;
import com.kqg.main.model.PayInfor;
import com.kqg.main.model.PayResult;
import com.kqg.main.model.PayType;
import com.kqg.main.model.User;
import com.myinapptest.android.util.IabHelper;
import com.myinapptest.android.util.IabResult;
import com.myinapptest.android.util.Inventory;
import com.myinapptest.android.util.Purchase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformHelperNewTW extends PlatformHelper {

	protected Activity act;
	protected String user_name;
	protected String TAG = "superheroFB";
	private String userId = "";
	private String userName = "";
	/**
	 * Set to true only after a login result has been sent to the script. Login starts, failures
	 * and logOut reset it, and isLogined reports it.
	 */
	private Boolean isLogin = false;
	private String facebookAppId = "YOUR_FACEBOOK_APP_ID";
	private final boolean debugMode = true;
	private String platformName = "";
	private IabHelper mHelper = null;
	private CallbackManager callbackManager = null;
	private AppEventsLogger logger = null;
	private String appid = "YOUR_APP_ID";
	/**
	 * Holds the billing product ids that toConsume scans. initPlatform fills it with item1 to
	 * item20.
	 */
	private String[] goodsArr = new String[20];
	private Purchase glob_purchase;
	private Inventory queriedInventory;
	private boolean initFinished = false;
	/**
	 * Starts empty, so buyProduct falls back to Google Play only until the SDK's onGetPayType
	 * callback supplies a list.
	 */
	private PayType[] payType = new PayType[] {};
	private final int APP_ID = 10001;
	/**
	 * Decides whether onActivityResult and onDestroy pass anything to mHelper. doGooglePay sets it
	 * to true; buyProduct and the end of each consumption set it back to false.
	 */
	private boolean isGooglePlayPay = true;
	/**
	 * Holds the SKU of the purchase in progress. A finished purchase is consumed only if its SKU
	 * matches this value, and handleBuyResult reports it.
	 */
	private String SKU_INAPPITEM = "";
	/**
	 * Cursor into goodsArr for the consumption chain. It only grows, and it stops the chain once
	 * it passes the last index.
	 */
	private int goodsIndex = 0;
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	@Override
	public void setHelper(IabHelper mHelper) {
		this.mHelper = mHelper;
		Log.e("helper", "helper");
	}

	/**
	 * Shows the text of any message it receives as a short toast over act. Messages reach it
	 * through uiHandler, which the KaiQiGu SDK is given in initPlatform.
	 */
	public Handler myHandler = new Handler() {
		// 重写消息处理函数
		public void handleMessage(Message msg) {
			Toast.makeText(act, msg.obj.toString(), Toast.LENGTH_SHORT).show();
		}
	};

	/*
	 * handler
	 */
	private UiHandler uiHandler = new UiHandler(Looper.getMainLooper());

	@Override
	public void initPlatform() {
		super.initPlatform();
		Log.e("initPlatformSDK ", "enter1");
		platformName = "NewTW";
		isLogin = false;
		act = activity;
		// Sends the SDK's messages, which arrive on the main looper, on to the toast handler.
		uiHandler.setHandler(new IHandler() {

			@Override
			public void handleMessage(Message msg) {
				myHandler.handleMessage(msg);
			}
		});
		Log.e("initPlatformSDK ", "enter2");
		KaiQiGuSdk.getInstance().setHandler(uiHandler);
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		logger = AppEventsLogger.newLogger(activity);
		// A Facebook login succeeds in two steps. The user id is first checked with the KaiQiGu
		// server, and only the checked reply reaches the script through loginToLua. A cancel or an
		// error is sent to the script at once.
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {

					@Override
					public void onSuccess(LoginResult loginResult) {
						LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
						// If encoding fails, both the fb_id and appid entries are skipped and the
						// check still runs with whatever params holds.
						try {
							params.put("fb_id", URLEncoder.encode(loginResult
									.getAccessToken().getUserId(), "UTF-8"));
							params.put("appid", appid);

						} catch (Exception e) {

						}
						KaiQiGuSdk.getInstance().checkFacebookLogin(params,
								activity, new OnCheckLoginListener() {

									@Override
									public void onCheckLogin(Object obj) {
										Log.e("facebooklogin",
												"checkFacebookLogin");
										loginToLua((JSONObject) obj);
									}
								});

					}

					@Override
					public void onCancel() {
						Log.e(TAG, "loginResult cancel ");
						JSONObject obj = new JSONObject();
						try {
							obj.put("login_cancel", true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						SendMessageWithParameters("logIn", obj);
					}

					@Override
					public void onError(FacebookException exception) {
						Log.e(TAG, "loginResult error: " + exception.toString());
						JSONObject obj = new JSONObject();
						// An error sends an empty object, so the script receives no result key and
						// no login_cancel key.
						SendMessageWithParameters("logIn", obj);
					}
				});

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);
		// The ids follow the pattern item + (index + 1), the same pattern doGooglePay uses. A
		// productId of 3 therefore buys item3, which is goodsArr[2].
		for (int i = 0; i < goodsArr.length; i++) {
			goodsArr[i] = "item" + (i + 1);
			Log.e(TAG, "arr == " + goodsArr[i]);
		}
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.e(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					Log.d(TAG, "Problem setting up in-app billing message: "
							+ result.getMessage());
					return;
				}
				// Set before the null check, so doGooglePay can try to launch a purchase even when
				// mHelper was disposed during setup.
				initFinished = true;

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(TAG, "Setup successful. Querying inventory.");

				try {
					// The inventory listener begins consuming leftover owned items, starting at
					// goodsIndex, which is 0 on a fresh start.
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (IabHelper.IabAsyncInProgressException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void setActivity(JinQu context) {
		this.activity = context;
	}

	public void sdkInit(JSONObject params) {
		Log.e("sdkinit", "sdkinit.....");
		
		// The same numeric APP_ID is passed as both the app id and the app key.
		ConfigInfor infor = new ConfigInfor();
		infor.setReadableAppId(appid);
		infor.setAppId(APP_ID);
		infor.setAppKey(APP_ID);
		infor.setPublicKey("");
		infor.setCtx(JinQu.getContext());
		KaiQiGuSdk.getInstance().initCfg(infor,
				activity.getApplication());
		// Pay methods arrive through onGetPayType after this call returns, which replaces payType
		// for later purchases.
		KaiQiGuSdk.getInstance().init(
				new OnInitCallBackListener()
				{
					@Override
					public void onInitBack(int state)
					{
						Log.e("onInitBack", "onInitBack");
					}
					
					@Override
					public void onGetPayType(JSONObject obj){
						try
						{
							JSONArray array = obj.getJSONArray("pay_methods");
							payType=getEnumPayType(array);
							Log.e("onGetPayType", "onGetPayType");
						}catch (JSONException e){
							e.printStackTrace();
						}						
					}
				}, activity);
		isLogin = false;
		Log.e("hahaha","hahahahah");
		// Sends init true to the script straight away, without waiting for onInitBack.
		initBackToLua();

	}

	/*
	 * back to lua
	 */

	public void initBackToLua() {
		Log.e("sdkInit", "sdkInit succ ");
		JSONObject obj = new JSONObject();

		try {
			obj.put("init", true);
		
			SendMessageWithParameters("sdkInit", obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the KaiQiGu server's reply to a Facebook check and adds the fields the script expects.
	 * If session_id, account or pay_methods is missing, a JSONException clears isLogin and nothing
	 * is sent. Any fields already added stay in obj.
	 */
	public void loginToLua(JSONObject obj) {
		Log.e("loginToLua", "loginToLua  ");
		try {
			obj.put("sessionId",
					URLEncoder.encode(obj.getString("session_id"), "UTF-8"));
			obj.put("userID", URLEncoder.encode(obj.getString("account"),
					"UTF-8"));
			obj.put("needverify", true);
			obj.put("platform", platformName);
			obj.put("result", true);
			// Read only for logging, but it is required: if pay_methods is missing, the login
			// fails.
			JSONArray array = obj.getJSONArray("pay_methods");
			System.out.println(array);
			SendMessageWithParameters("logIn", obj);
			isLogin = true;

		} catch (UnsupportedEncodingException e) {
			isLogin = false;

			e.printStackTrace();
		} catch (JSONException e) {
			isLogin = false;
			e.printStackTrace();
		}

	}

	/**
	 * Converts numeric pay-method codes to PayType. 1 becomes GOOGLEPAY, 2 becomes MYCARDPAY, and
	 * any other integer becomes GOOGLEPAY, so [1, 2, 5] gives GOOGLEPAY, MYCARDPAY, GOOGLEPAY.
	 * Entries that are not integers are logged and skipped.
	 */
	public PayType[] getEnumPayType(JSONArray array){
		System.out.println(array);
		ArrayList<PayType> paytype = new ArrayList<PayType>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			try {
				switch (array.getInt(i)){
					case 1:
						paytype.add(PayType.GOOGLEPAY);
							break;
					case 2:
						paytype.add(PayType.MYCARDPAY);
							break;
					default:
						paytype.add(PayType.GOOGLEPAY);
							break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return paytype.toArray(new PayType[paytype.size()]);
	}
	public void logIn(JSONObject params) {
		
			Log.e("login", "loginloginloginloginlogin");
			try {
				// A loginType of "1" means Facebook and any other value means the KaiQiGu account
				// flow. If the key is missing, the error is only logged and the script gets no
				// reply.
				String loginType = params.getString("loginType");
				Log.e("login", "loginType = " + loginType);
				if ("1".equals(loginType)) {
					platformName = "facebook";
					LoginManager.getInstance().logInWithReadPermissions(
							activity, Arrays.asList("public_profile"));
				} else {
					platformName = "kvgames";
					this.startKaiQiGuLogin(activity);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	// 開啟登入SDK
	public void startKaiQiGuLogin(final Activity act) {
		// Login success sends the uid, nickname and session from the SDK's User object. Failure
		// sends an empty object, and cancel sends login_cancel.
		isLogin = false;
		Log.e("startKaiQiGuLogin", " startKaiQiGuLogin ");
		KaiQiGuSdk.getInstance().doLogin(act, new OnLoginCallBackListener() {
			@Override
			public void onLoginSuccess(User user) {
				String uid = user.getUid();
				user_name = user.getUsername();
				String session = user.getSession_id();
				JSONObject obj = new JSONObject();
				try {
					obj.put("userID", uid);
					obj.put("nickname", user_name);
					obj.put("sessionId", session);
					obj.put("needverify", true);
					obj.put("result", true);
					obj.put("platform", platformName);
					isLogin = true;
					Log.e(TAG, "send game login data");
					SendMessageWithParameters("logIn", obj);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onLoginFail() {
				Log.i(TAG, "login fail");
				SendMessageWithParameters("logIn", new JSONObject());
			}

			@Override
			public void onLoginCancel() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("login_cancel", true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				SendMessageWithParameters("logIn", obj); 
			}
		});
	}

	public void isLogined(JSONObject params) {
		
			JSONObject obj = new JSONObject();
			try {
				obj.put("isLogined", isLogin);
				SendMessageWithParameters("isLogined", obj);
			} catch (JSONException e) {
				Log.e("login", params.toString());
			}
	}

	/**
	 * Only clears the local flag; neither the Facebook session nor the SDK session is touched.
	 */
	public void logOut(JSONObject params) {
		
			isLogin = false;
			
		
	}

	/**
	 * On failure it reports -1 to the script and queries the inventory again, which restarts the
	 * consumption scan at the current goodsIndex. On success it keeps the purchase and consumes it
	 * only if the SKU matches SKU_INAPPITEM. The success message to the script comes later, from
	 * mConsumeFinishedListener.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (mHelper != null) {

				Log.e(TAG, "Purchase finished: " + result + ", purchase: "
						+ purchase);
				if (result.isFailure()) {

					// Handle failed transactions
					try {
						mHelper.queryInventoryAsync(mGotInventoryListener);
					} catch (IabHelper.IabAsyncInProgressException e) {
						e.printStackTrace();
					}
					
					handleBuyResult(-1, "支付失敗", "", "");
					return;
				}

				Log.e(TAG, "Purchase successful.");
				glob_purchase = purchase;

				if (purchase.getSku().equals(SKU_INAPPITEM)) {
					Log.e(TAG,
							"removeAdsPurchase was succesful.. starting consumption.");

					try {
						mHelper.consumeAsync(purchase,
								mConsumeFinishedListener);
					} catch (IabHelper.IabAsyncInProgressException e) {
						e.printStackTrace();
					}
				}
				Log.e(TAG, "Google_ispay00000");

			}

		}
	};

	/**
	 * A successful query replaces queriedInventory, which the consume listener later reads to
	 * continue the scan. A failed query leaves the old inventory in place and starts no
	 * consumption.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			Log.d(TAG, "Query inventory finished.");
			Log.e(TAG, "inventory == " + inventory);

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;
			// Is it a failure?
			if (result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);

			} else {

				Log.d(TAG, "Query  was successful.");
				Log.e(TAG, "mGotInventoryListener arr ==== " + goodsArr);
				queriedInventory = inventory;
				// iterate over all items, and consume any that is not already
				// consumed
				toConsume(queriedInventory, goodsIndex);

			}
		}
	};
	/**
	 * Each finished consume, successful or not, advances goodsIndex by one and resumes toConsume
	 * from there. The chain stops once the index passes 19. Only a successful consume reports
	 * success to the script and sends the URL-encoded purchase JSON and signature to
	 * checkGooglePay.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			isGooglePlayPay = false;
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);
			if (mHelper == null) {
				return;
			} else {
				if (result.isSuccess()) {
					Log.e(TAG, "Consumption successful. Provisioning.");

					Log.e(TAG, "You have purchased for removing ads from your app.");

					// These stay empty if encoding fails, and the empty values are then reported
					// and sent for checking.
					String mOriginalJson = "";
					String mSignature = "";

					try {

						mOriginalJson = URLEncoder.encode(
								purchase.getOriginalJson(), "UTF-8");
						mSignature = URLEncoder.encode(purchase.getSignature(),
								"UTF-8");

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					handleBuyResult(0, "支付成功", mOriginalJson, mSignature);

					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("purchase_data", mOriginalJson);
					params.put("data_signature", mSignature);
					Log.d(TAG, "paramis 1: " + mOriginalJson
							+ ", rparamis 2: " + mSignature);
					KaiQiGuSdk.getInstance().checkGooglePay(params);
					goodsIndex++;
					Log.e(TAG, " consume success i = " + goodsIndex);
					if (goodsIndex > goodsArr.length - 1) {
						return;
					}
					toConsume(queriedInventory, goodsIndex);

				} else {
					Log.d(TAG, "Error while consuming: " + result);

					goodsIndex++;
					Log.e(TAG, " consume failed i = " + goodsIndex);
					if (goodsIndex > goodsArr.length - 1) {
						return;
					}
					toConsume(queriedInventory, goodsIndex);
				}
				Log.d(TAG, "End consumption flow.");
			}
		}
	};

	/**
	 * Builds the buyProduct message. errmsg is added only when it is not null and not empty. The
	 * SKU goes out under the key sky_inappitem, which the script must read by that name.
	 */
	public void handleBuyResult(int result, String errmsg,
			String purchaseData, String dataSignature) {
		Log.e("xiaomi", "handleBuyResult  === " + result + "errmsg" + errmsg);
		JSONObject obj = new JSONObject();
		try {
			obj.put("result", result);
			if (errmsg == null) {

				Log.e("xiaomi", "errmsg ===== NULL");
			}
			if (errmsg != null && errmsg.length() > 0) {
				obj.put("errmsg", errmsg);
			}
			obj.put("platform", platformName);
			obj.put("data_signature", dataSignature);
			obj.put("purchase_data", purchaseData);
			obj.put("sky_inappitem", SKU_INAPPITEM);
			SendMessageWithParameters("buyProduct", obj);
			Log.e("xiaomi", "obj  === " + obj.toString());
		} catch (JSONException e) {
		}
	}

	public void buyProduct(JSONObject params) {
		Log.e("buy result", "start buy......");
			isGooglePlayPay = false;
			try {

				// The amount is unit × count truncated to an int. A unit of 6.0 and a count of 5
				// gives 30, which is sent as 3000 with the label "30元". A unit of 0.99 and a count
				// of 1 gives 0.
				final int money = (int) (params.getDouble("unit")
						* params.getDouble("count") );
				final String orderId = params.getString("orderid");
				userId = params.getString("userId");
				String serverId = params.getString("serverId");
				String vipLevel = params.getString("uservip");
				String description = params.getString("description");
				String roleLevel = params.getString("roleLevel");
				String userOwnCoin = params.getString("userOwnCoin");
				// The request key is spelled pructId. If it or any other key read here is missing,
				// the outer catch ends the purchase without telling the script.
				final String productId = params.getString("pructId"); // 购买的商品ID
				Log.e("XIAOMI", "orderId  ===   " + orderId);
				String mhtOrderProvider = "異界英雄物語" ;// 商品名稱


				PayInfor infor = new PayInfor();
				infor.setMhtOrderName(description);
				infor.setMhtOrderAmt(money * 100);
				infor.setMhtOrderDetail(description);
				infor.setMhtOrderId(productId);//商品编号
				infor.setMhtReserved(orderId);
				infor.setMhtOrderNo(orderId);// 订单号
				infor.setMhtOrderProvider(mhtOrderProvider);// 商品名
				infor.setMhtUserId(userId);
				infor.setmPriceExt("元");
				PayType huawei[] = new PayType[] { PayType.GOOGLEPAY };
				// Uses the server's pay-method list once onGetPayType has filled it, and otherwise
				// offers Google Play only.
				payType=(payType.length!=0)?payType:huawei;
				infor.setSupportPayType(payType);// 支援支付方式
				infor.setMhtOrderAmtDes(money + "元");// 原始金額
				KaiQiGuSdk.getInstance().doPay(activity, infor,
						new OnPayCallBackListener() {

							@Override
							public void onPaySuccess() {
								handleBuyResult(0, "支付成功", "", "");
							}

							@Override
							public void doGooglePay(PayInfor payInfor) {
								isGooglePlayPay = true;
								try {
									SKU_INAPPITEM = "item" + productId;
									Log.e(TAG, "SKU_INAPPITEM2 == "
											+ SKU_INAPPITEM);
									// If billing setup has not finished, the attempt is only
									// logged and the script gets no buyProduct reply.
									if (!initFinished) {
										Log.e("123123", "shibai");
									} else {
										if (orderId != null) {

											mHelper.launchPurchaseFlow(
													activity, SKU_INAPPITEM,
													10000,
													mPurchaseFinishedListener,
													new StringBuilder(orderId)
															.append("-")
															.append(payInfor
																	.getMhtOrderNo())
															.toString());
										} else {
											handleBuyResult(-1,
													"生成訂單號失敗，請重試！", "", "");
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									handleBuyResult(-1,
											"支付失敗", "", "");
								}
							}

							@Override
							public void onPayFail(PayResult result) {
								// A result that is neither a failure nor a cancel sends nothing to
								// the script.
								if (result.isFail()) {
									handleBuyResult(-1,
											"支付失敗", "", "");
								}else if(result.isCancel()){
									handleBuyResult(-1,
											"支付取消", "", "");
								}
							}
						});
			} catch (Exception e) {

			}
	}

	/**
	 * Searches goodsArr from index i for the first item the inventory owns and starts consuming
	 * it. The consume listener then continues the search. If no item is owned from i onward, the
	 * recursion ends after index 19 without consuming anything.
	 */
	public void toConsume(Inventory inventory, int i) {
		Purchase ownedPurchase = inventory.getPurchase(goodsArr[i]);
		Log.e(TAG, "inventory ==" + inventory);

		Log.e(TAG, "ownedPurchase ==" + ownedPurchase);
		Log.e(TAG, "consume one i= " + i);
		if (ownedPurchase != null) {
			Log.e(TAG,
					"User has already purchased this item for removing ads. Write the Logic for removign Ads.");
			try {
				mHelper.consumeAsync(ownedPurchase, mConsumeFinishedListener);
			} catch (IabHelper.IabAsyncInProgressException e) {
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "consume two i= " + (i + 1));
			if (i + 1 > (goodsArr.length - 1)) {
				return;
			}
			toConsume(inventory, i + 1);
		}
	}

	/**
	 * The Facebook callback manager gets every result. IabHelper gets a result only while
	 * isGooglePlayPay is true, which is the case between doGooglePay and the end of a consume.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent returnIntent) {
		super.onActivityResult(requestCode, resultCode, returnIntent);
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode,
					returnIntent);

		}
		if (mHelper != null && isGooglePlayPay) {
			mHelper.handleActivityResult(requestCode, resultCode, returnIntent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(activity, facebookAppId);
	}

	@Override
	public void onPause() {
		super.onPause();
		AppEventsLogger.activateApp(activity, facebookAppId);
	}

	@Override
	public void onDestroy() {
		// mHelper is disposed only while a Google Play payment is marked active; otherwise it is
		// kept and not cleared.
		if (mHelper != null && isGooglePlayPay) {
			try {
				mHelper.dispose();
			} catch (IabHelper.IabAsyncInProgressException e) {
				e.printStackTrace();
			}
			mHelper = null;
		}
		super.onDestroy();
	}
}
