package com.beldavel.game.reversi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldavel.game.chinabingchess.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void opensOnTheLoginLayerWithAddressAndRegisterShown() {
        assertTrue(shown(R.id.lay_login));
        assertTrue(!shown(R.id.lay_home) && !shown(R.id.lay_room));
        // debug build: the address field shows, and a new user sees the register button
        assertTrue(shown(R.id.edt_address));
        assertTrue(shown(R.id.btn_regi));
        assertEquals("1.0.0", text(R.id.tv_version_name));
    }
}
