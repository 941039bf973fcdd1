/*
 * Signs in from a fresh process, starts PollingService once under Robolectric, and checks that the
 * StandIn server's agentStatus list gains exactly one entry. That newest entry must carry workerId
 * "2001" and source "A".
 */
package com.belrario.banking.service;

import com.alibaba.fastjson.JSONObject;
import com.belrario.testing.AppShell;
import com.belrario.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The agent-status service: each start reports the signed-in worker's phone status. */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

    @Test
    public void startRecordsTheWorkersStatus() {
        AppShell.freshProcess();
        AppShell.signIn(RuntimeEnvironment.getApplication());
        // Counting first lets the wait look for exactly one new report, whatever entries the list
        // already held.
        final int before = StandIn.server().agentStatus().size();

        // startCommand(0, 1) passes no flags and start id 1, as for a first start.
        Robolectric.buildService(PollingService.class).create().startCommand(0, 1);

        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandIn.server().agentStatus().size() == before + 1;
            }
        });
        List<JSONObject> all = StandIn.server().agentStatus();
        // The newest entry is the last one, so it is the report this start produced.
        JSONObject status = all.get(all.size() - 1);
        assertEquals("2001", status.getString("workerId"));
        assertEquals("A", status.getString("source"));
    }
}
