/*
 * Lets the user bind accounts on two platforms and unbind existing ones, showing a list of current
 * bindings fetched from the server. onCreate builds the platform options, requests the list, then
 * wires the views; the response fills accountBindings, tags each entry with a type and hands that
 * same list to ContentAdapter. Binding flows from the platform picker, which sets platformId and
 * platformIndex, through the bind button's checks to a confirm dialog that sends the encrypted
 * credentials. Tapping a row opens an unbind dialog that asks for the password, sends the request
 * and, on success, removes that row from the shared list and clears the matching stored
 * credentials.
 */
package com.torvanex.jingyeunion.ui.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.AccountBindBean;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.databinding.ActivityAccoutBindingBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.DialogUtils;
import com.torvanex.jingyeunion.view.OnListItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so one onClick, switching on view id, handles the picker button,
 * the two clear buttons and the bind button.
 */
public class AccountBinding extends BaseActivity<ActivityAccoutBindingBinding> implements View.OnClickListener {

    /**
     * Picker entries, each a map whose "text" is shown in the list dialog and whose "id" becomes
     * platformId; initData fills it once, customer at index 0 and supplier at index 1, the index
     * platformIndex mirrors.
     */
    private List<Map<String, String>> platformOptions = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private ContentAdapter adapter;
    private Dialog confirmDialog, platformDialog;
    /**
     * Null until a picker entry is chosen and set back to null after a successful bind, so the
     * bind button refuses to go on until the user picks again.
     */
    private String platformId;
    /**
     * Position of the last picker choice, used to choose which hint a toast shows for an empty
     * field; it keeps its last value (0 before any pick) even after platformId is cleared.
     */
    private int platformIndex;
    /**
     * After a successful load this is the same list object the adapter holds, so removing from it
     * in the unbind callback changes what the adapter shows once it is notified.
     */
    private ArrayList<AccountBindBean> accountBindings = new ArrayList<>();
    private PublicLoader publicLoader;
    /**
     * The labels serve both as picker text and as the ptname values the loader compares with
     * equals, so an entry is tagged only when its ptname matches one exactly.
     */
    public static String CUSTOMER_LABEL = "客户查询";
    public static String SUPPLIER_LABEL = "供应商查询";
    /**
     * Type codes used as picker ids, as platformId in bind requests and as ptflag on each binding;
     * the credential-storage switches compare against "1" and "2" as literals.
     */
    public static String CUSTOMER_TYPE = "1";
    public static String SUPPLIER_TYPE = "2";

    /**
     * Rebuilt on every row tap; unbindPasswordEdit is looked up from the newest dialog and read
     * only when its confirm button is clicked.
     */
    private Dialog unbindDialog;
    private EditText unbindPasswordEdit;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountBinding.class);
        activity.startActivity(intent);
    }

    /**
     * The fragment gets onActivityResult with the given code when this activity finishes; tabFlag
     * travels as an Intent extra.
     */
    public static void startForResult(Fragment fragment,String tabFlag, int code){
        Intent intent = new Intent(fragment.getActivity(), AccountBinding.class);
        intent.putExtra("tabFlag",tabFlag);
        fragment.startActivityForResult(intent,code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData runs first so platformOptions and publicLoader exist before any click; it also
        // starts the list request, whose success callback uses adapter from initViews, so that
        // callback relies on initViews having run by the time a response is delivered.
        initData();
        initViews();
    }

    private void initData() {
        publicLoader = new PublicLoader(this);

        Map<String, String> customerOption = new HashMap<String, String>();
        customerOption.put("text", CUSTOMER_LABEL);//显示的内容
        customerOption.put("id", CUSTOMER_TYPE);//value
        platformOptions.add(customerOption);

        Map<String, String> supplierOption = new HashMap<String, String>();
        supplierOption.put("text", SUPPLIER_LABEL);//显示的内容
        supplierOption.put("id", SUPPLIER_TYPE);//value
        platformOptions.add(supplierOption);

        loadBindAccounts();
    }

    /**
     * Replaces accountBindings with the response's ptdata; it is also called after each successful
     * bind so the new entry appears. unbindDesc shows only when at least one binding came back,
     * and both error paths hide it and only log, leaving the current list as it was.
     */
    private void loadBindAccounts(){
        publicLoader.bindAccountList().subscribe(new BaseObserver<AccountBindBean>(this) {
            @Override
            public void onCodeError(BaseReponse baseReponse) {
                getBinding().unbindDesc.setVisibility(View.GONE);
                LogUtils.error( "AccountBinding onCodeError");
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                getBinding().unbindDesc.setVisibility(View.GONE);
                LogUtils.errorTagged( "AccountBinding onFailure",e.toString());
            }

            @Override
            public void onSuccess(BaseReponse<AccountBindBean> response) {
                accountBindings = response.getData().getPtdata();

                if(accountBindings.size() == 0){
                    getBinding().unbindDesc.setVisibility(View.GONE);
                }else {
                    getBinding().unbindDesc.setVisibility(View.VISIBLE);
                }

                // mark each binding with the platform type matching its name
                for (int i = 0; i < accountBindings.size(); i++) {
                    // An entry whose ptname matches neither label keeps whatever ptflag it arrived
                    // with; if that is empty, showUnbindDialog refuses to open for it.
                    if (accountBindings.get(i).getPtname().equals(CUSTOMER_LABEL)) {
                        accountBindings.get(i).setPtflag(CUSTOMER_TYPE);
                    } else if (accountBindings.get(i).getPtname().equals(SUPPLIER_LABEL)) {
                        accountBindings.get(i).setPtflag(SUPPLIER_TYPE);
                    }
                }

                // Hands the adapter the very list object just received, which keeps the activity
                // and the adapter sharing one list.
                adapter.setAccountBindList(accountBindings);
            }
        });
    }

    private void initViews() {
        getBinding().vTitleBar.setAppTitle(R.string.business_bind);
        getBinding().spinnerBtn.setOnClickListener(this);
        getBinding().accountClearBtn.setOnClickListener(this);
        getBinding().pwdClearBtn2.setOnClickListener(this);
        getBinding().btnBind.setOnClickListener(this);
        getBinding().platformAccountEdit.addTextChangedListener(accountWatcher);
        getBinding().platformPswEdit.addTextChangedListener(passwordWatcher);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().recycler.setLayoutManager(layoutManager);
        adapter = new ContentAdapter(this, accountBindings);
        // Only a tap on a row's unbind area matters here; child and long clicks are left empty.
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showUnbindDialog(position);
            }

            @Override
            public void onItemChildClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        getBinding().recycler.setAdapter(adapter);


    }

    /**
     * Builds a fresh list dialog on each picker tap. Choosing entry n copies its text into
     * platformShow, its id into platformId and n into platformIndex, then swaps both input hints;
     * for example, picking the second entry sets platformId to "2" and shows the vendor hints.
     */
    private void showPlatformDialog() {
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                getBinding().platformShow.setText(platformOptions.get(position).get("text"));
                platformId = platformOptions.get(position).get("id");
                platformIndex = position;
                platformDialog.dismiss();
                if (position == 0) {
                    getBinding().platformAccountEdit.setHint(R.string.input_custom_name);
                    getBinding().platformPswEdit.setHint(R.string.input_custom_num);
                } else if (position == 1) {
                    getBinding().platformAccountEdit.setHint(R.string.input_vendor_name);
                    getBinding().platformPswEdit.setHint(R.string.input_vendor_num);
                } else if (position == 2) {
                    getBinding().platformAccountEdit.setHint(R.string.input_account_num);
                    getBinding().platformPswEdit.setHint(R.string.input_account_pwd);
                }
            }
        };
        platformDialog = DialogUtils.createListDialog(this,"请选择需要绑定的平台",platformOptions,itemClickListener);
        // Width is 80% of screenWidth, truncated to int: on a 1080-pixel-wide screen that gives
        // 864; height follows the content.
        platformDialog.getWindow().setLayout((int) (0.8 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        platformDialog.show();
    }

    /**
     * account and password arrive already checked as non-empty by onClick. Confirm sends both
     * through DesCipher.encrypt along with the current platformId; an exception while encrypting
     * or setting up the request is only logged, and the dialog is dismissed either way without
     * waiting for the response.
     */
    private void showBindConfirm(String account,String password){
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel_btn://取消
                        confirmDialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        try {
                            publicLoader.bindingAccount(platformId, DesCipher.encrypt(account), DesCipher.encrypt(password)).subscribe(new BaseObserver<BaseResultBean>(AccountBinding.this) {
                                // Failure and code-error callbacks are empty, so a rejected bind
                                // leaves the inputs and platformId as they were for another try.
                                @Override
                                public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                                }

                                @Override
                                public void onSuccess(BaseReponse<BaseResultBean> baseResultBeanBaseReponse) {
                                    // On success: show the server's message, reload the list,
                                    // clear the three inputs, then store the account and password
                                    // as typed under keys picked by platformId; platformId "2",
                                    // for example, writes gys_account and gys_password.
                                    ToastUtils.showCenterShort(AccountBinding.this, baseResultBeanBaseReponse.getMessage());
                                    loadBindAccounts();
                                    getBinding().platformAccountEdit.setText("");
                                    getBinding().platformPswEdit.setText("");
                                    getBinding().platformShow.setText("");

                                    // Reads platformId as it stands when the response arrives,
                                    // just before it is cleared below.
                                    switch (platformId){
                                        case "1":
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("kh_account", account);
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("kh_password", password);
                                            break;
                                        case "2":
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("gys_account", account);
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("gys_password", password);
                                            break;
                                        case "3":
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("zc_account", account);
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("zc_password", password);
                                            break;

                                    }
                                    platformId = null; // the shown platform was cleared: choose again

                                }

                                @Override
                                public void onCodeError(BaseReponse baseReponse) {

                                }
                            });

                        } catch (Exception e) {
                            LogUtils.error(e.toString());
                        }
                        confirmDialog.dismiss();
                        break;
                }
            }
        };
        confirmDialog = DialogUtils.createConfirmDialog(this,onClickListener,"确定提交？");
        confirmDialog.getWindow().setLayout((int) (0.8 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();
    }

    /**
     * position is the tapped adapter row and indexes accountBindings directly. The row's ptflag
     * decides whether the dialog opens at all: an empty flag shows a data-error toast instead.
     */
    private void showUnbindDialog(int position){
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel_btn://取消
                        unbindDialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        // Read at confirm time from the password field of this dialog instance.
                        String password = unbindPasswordEdit.getText().toString();
                        String bdzh = accountBindings.get(position).getBdzh();

                        // An empty password stops before any request; the toast follows the row's
                        // ptflag, and a flag other than the two types returns without a toast.
                        if(TextUtils.isEmpty(password)){
                            if (accountBindings.get(position).getPtflag().equals(CUSTOMER_TYPE)) {
                                ToastUtils.showCenterShort(AccountBinding.this, R.string.input_custom_num);
                            } else if (accountBindings.get(position).getPtflag().equals(SUPPLIER_TYPE)) {
                                ToastUtils.showCenterShort(AccountBinding.this, R.string.input_vendor_num);
                            }
                            return;
                        }

                        try {
                            // Captured before the request so the success callback clears stored
                            // credentials for the same type that was sent; the row's bdzh is sent
                            // as the account, encrypted like the password.
                            String platformType = accountBindings.get(position).getPtflag();
                            publicLoader.unbindingAccount(platformType, DesCipher.encrypt(bdzh), DesCipher.encrypt(password)).subscribe(new BaseObserver<BaseResultBean>(AccountBinding.this) {
                                @Override
                                public void onCodeError(BaseReponse baseReponse) {
                                    LogUtils.error( "AccountBinding onCodeError");
                                }

                                @Override
                                public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                                    LogUtils.errorTagged( "AccountBinding onFailure",e.toString());
                                }

                                @Override
                                public void onSuccess(BaseReponse<BaseResultBean> baseReponse) {
                                    // Writes empty strings to the same keys a successful bind
                                    // fills, per type.
                                    switch (platformType){
                                        case "1":
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("kh_account", "");
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("kh_password","");
                                            break;
                                        case "2":
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("gys_account", "");
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("gys_password", "");
                                            break;
                                        case "3":
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("zc_account", "");
                                            UserPrefs.getInstance(AccountBinding.this).putStringValue("zc_password","");
                                            break;
                                    }
                                    ToastUtils.showCenterShort(AccountBinding.this, baseReponse.getMessage());
                                    // Removes the row at the position captured when the dialog
                                    // opened, from the list the adapter shares, then redraws every
                                    // row.
                                    accountBindings.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } catch(Exception e) {
                            LogUtils.errorTagged("AccountBinding",e.toString());
                        }
                        // Dismissed right after the request is sent, whatever its outcome; errors
                        // here are only logged.
                        unbindDialog.dismiss();
                        break;
                }
            }
        };
        String platform = accountBindings.get(position).getPtflag();
        String account = accountBindings.get(position).getBdzh();

        if(!TextUtils.isEmpty(platform)){
            unbindDialog = DialogUtils.createUnbindDialog(this, onClickListener,platform,account);
            unbindPasswordEdit = unbindDialog.findViewById(R.id.password_edit);
            unbindDialog.getWindow().setLayout((int) (0.8 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
            unbindDialog.show();
        }else {
            ToastUtils.showCenterShort(this, "数据不正确");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spinner_btn:
                showPlatformDialog();
                break;
            case R.id.account_clear_btn:
                getBinding().platformAccountEdit.setText("");
                break;
            case R.id.pwd_clear_btn2:
                getBinding().platformPswEdit.setText("");
                break;
            case R.id.btn_bind:
                // Checks run in order platform, account, password, stopping at the first missing
                // one with a toast chosen by platformIndex; index 1 with an empty account, for
                // example, shows the vendor-name hint.
                if (TextUtils.isEmpty(platformId)) {
                    ToastUtils.showCenterShort(this, "请选择需要绑定的平台");
                    return;
                }

                String account = getBinding().platformAccountEdit.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    if (platformIndex == 0) {
                        ToastUtils.showCenterShort(this, R.string.input_custom_name);
                    } else if (platformIndex == 1) {
                        ToastUtils.showCenterShort(this, R.string.input_vendor_name);
                    } else if (platformIndex == 2) {
                        ToastUtils.showCenterShort(this, R.string.input_account_num);
                    }
                    return;
                }
                String password = getBinding().platformPswEdit.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    if (platformIndex == 0) {
                        ToastUtils.showCenterShort(this, R.string.input_custom_num);
                    } else if (platformIndex == 1) {
                        ToastUtils.showCenterShort(this, R.string.input_vendor_num);
                    } else if (platformIndex == 2) {
                        ToastUtils.showCenterShort(this, R.string.input_account_pwd);
                    }
                    return;
                }

                // Only when all three are present does the confirm dialog open; the request itself
                // is sent from there.
                showBindConfirm(account,password);
                break;
        }
    }

    /**
     * Shows one row per binding with its ptname and bdzh, forwarding taps on the row's unbind area
     * to the listener from setItemClickListener. It stores the reference it is given, not a copy,
     * so the activity's removals show after notifyDataSetChanged.
     */
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private OnListItemClickListener itemClickListener;
        private Context mContext;
        private LayoutInflater inflater;
        private List<AccountBindBean> accountBindList = new ArrayList<>();

        public ContentAdapter(Context context, List<AccountBindBean> accountBindList) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(context);
            this.accountBindList = accountBindList;
        }

        public List<AccountBindBean> getAccountBindList() {
            return accountBindList;
        }

        /**
         * Replaces the list and redraws all rows; no per-item change events are sent.
         */
        public void setAccountBindList(List<AccountBindBean> accountBindList) {
            this.accountBindList = accountBindList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflates against the parent without attaching, so RecyclerView attaches the view
            // itself using the parent's layout params.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.unbind_account_item, viewGroup, false);
            return new AccountUnBindHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            AccountBindBean bindBean = accountBindList.get(position);
            AccountUnBindHolder holder = (AccountUnBindHolder) viewHolder;
            holder.tvBindName.setText(bindBean.getPtname());
            holder.tvBindzh.setText(bindBean.getBdzh());

            // A new listener on each bind captures this bind's position; itemClickListener must be
            // set before any row is tapped, which initViews does before attaching the adapter.
            holder.rlUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view,position);
                }
            });
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        @Override
        public int getItemCount() {
            return accountBindList.size();
        }

        public void setItemClickListener(OnListItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Looks up the three views once per inflated row, so binding only sets text and a click
         * listener.
         */
        public class AccountUnBindHolder extends RecyclerView.ViewHolder {

            public RelativeLayout rlUnbind;
            public TextView tvBindName;
            public TextView tvBindzh;

            public AccountUnBindHolder(@NonNull View itemView) {
                super(itemView);
                rlUnbind = itemView.findViewById(R.id.rl_unbind);

                tvBindName = itemView.findViewById(R.id.tv_bind_name);
                tvBindzh = itemView.findViewById(R.id.tv_bind_zh);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Field initializers run during construction, before onCreate, so the watcher exists when
     * initViews registers it. The account clear button shows only while the field has text;
     * tapping it empties the field, which hides it again.
     */
    public TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(charSequence)) {
                getBinding().accountClearBtn.setVisibility(View.GONE);
            } else {
                getBinding().accountClearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same rule for the password field and its clear button pwdClearBtn2.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(charSequence)) {
                getBinding().pwdClearBtn2.setVisibility(View.GONE);
            } else {
                getBinding().pwdClearBtn2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
