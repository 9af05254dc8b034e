/*
 * Contract for saving LocalTicketAtendTouch records, either one at a time or as a batch.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import java.util.List;

public interface ServiceLocalTicketAtendTouch {

    /**
     * The list form returns nothing, unlike the single form.
     */
    void saveOrUpdate(List<LocalTicketAtendTouch> tickets);

    LocalTicketAtendTouch saveOrUpdate(LocalTicketAtendTouch ticket);
}
