/*
 * Applies one sound state (stop, play or pause) to the current sprite of every data set. Only
 * alive sprites that have a sound event object are affected. For each one, the background sound
 * and the conflict sound are each handled only when their own enable flag is set. A state matching
 * none of the three constants changes nothing.
 */
package jalderel.studiomake;

import java.util.ArrayList;

import jalderel.config.SoundConst;
import jalderel.data.object.SpriteObject;

public final class SoundPlayEvent {

    // 객체 사운드와 백그라운드 사운드 재생 이벤트 연결
    public static void sound(ArrayList<DataSetImpl> dsimplArray, int state){

        for (int i = 0; i < dsimplArray.size(); i++){

            DataSetImpl dsimpl = (DataSetImpl) dsimplArray.get(i);

            // Data sets whose group shows no current sprite are skipped.
            if (dsimpl.getSpriteGroupObject().getCurrentSpriteObject() != null){

                SpriteObject spData = dsimpl.getSpriteGroupObject().getCurrentSpriteObject();

                if (spData.getDead() == false && spData.getSndEventObj() != null){

                    // The intro flag controls SOUND_CONFLICT in every branch, and the background
                    // sound is always handled before it.
                    if (state == SoundConst.STOP){

                        if (spData.getEnableBgSndEvent())
                            spData.stopSound(SoundConst.SOUND_BG);

                        if (spData.getEnableIntroSndEvent())
                            spData.stopSound(SoundConst.SOUND_CONFLICT);

                        continue;

                    } else if (state == SoundConst.PLAY){

                        if (spData.getEnableBgSndEvent())
                            spData.playSound(SoundConst.SOUND_BG);

                        if (spData.getEnableIntroSndEvent())
                            spData.playSound(SoundConst.SOUND_CONFLICT);

                        continue;

                    } else if (state == SoundConst.PAUSE){

                        if (spData.getEnableBgSndEvent())
                            spData.pauseSound(SoundConst.SOUND_BG);

                        if (spData.getEnableIntroSndEvent())
                            spData.pauseSound(SoundConst.SOUND_CONFLICT);

                        continue;

                    }

                }


            }
        }

    }
}
