/*
 * Declares a presenter and a view interface with no methods and no base types.
 */
package com.melreza.ding_family.contract;

public interface RealTimeSituationcContract {
    interface Presenter{

    }
    
    interface View{
        
    }
}
