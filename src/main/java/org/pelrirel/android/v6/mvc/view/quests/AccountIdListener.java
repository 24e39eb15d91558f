package org.pelrirel.android.v6.mvc.view.quests;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import calls.LoadPlayerCall;
import callbacks.TaskConvertCallback;
import collect.ResultMap;
import connection.ApiClient;
import games.PlayersClient;
import games.ResultConverter;
import tasks.OnSuccessListener;
import tasks.TaskSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;

/**
 * First step of the load chain: it takes the account id and loads the matching player, converting
 * the result through PlayersClient's converter.
 */
public final class AccountIdListener implements OnSuccessListener {

    public final AchievementsAdapter adapter;
    public final Context context;
    public final AchievementsAdapter.AchievementsListener listener;
    public final ArrayList list;
    public final GoogleSignInAccount account;
    public final PlayersClient client;

    public AccountIdListener(AchievementsAdapter adapter, PlayersClient client, FragmentActivity context, AchievementsAdapter.AchievementsListener listener, ArrayList list, GoogleSignInAccount account) {
        this.adapter = adapter;
        this.client = client;
        this.context = context;
        this.listener = listener;
        this.list = list;
        this.account = account;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a String throws a ClassCastException here.
        String accountId = (String) result;
        com.google.android.gms.common.api.c_2 client = this.client;
        ApiClient apiClient = client.h;
        LoadPlayerCall call = new LoadPlayerCall(apiClient, accountId);
        apiClient.dispatcher.enqueue(0, call);
        ResultConverter converter = PlayersClient.RESULT_CONVERTER;
        ResultMap resultMap = PlayersClient.RESULT_MAP;
        TaskSource source = new TaskSource<>();
        call.setResultCallback(new TaskConvertCallback(call, source, converter, resultMap));
        source.task.addOnSuccessListener(new PlayerLoadListener(this));
    }
}
