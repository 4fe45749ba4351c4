/* Stand-in for the native game library, libgame.so: the cocos2d-x engine and the game's C++ code,
   which are not part of this project. It is empty, so that System.loadLibrary("game") loads. */
