        /**
         * Reads the call mask stored for onStart in the logger's map, treats a missing entry as 0,
         * records bit 0x1 and stops if that bit was already set.
         */
        Map calledMethods = logger.a;
        Integer mask = (Integer) calledMethods.get("onStart");
        int intValue;
        if (mask != null) {
          intValue = mask;
        } else {
          intValue = 0;
        }
        // Bit 0x1 marks onStart as delivered; the mask is updated before checking, so a repeat
        // call is skipped.
        boolean alreadyCalled = (intValue & 0x1) != 0;
        calledMethods.put("onStart", intValue | 0x1);
        // each method is delivered only once per logger
        if (alreadyCalled) {
          return;
        }
