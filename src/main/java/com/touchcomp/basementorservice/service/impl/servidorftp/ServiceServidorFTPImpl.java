/*
 * Generic entity service bound to ServidorFTP; every operation is inherited, configured only by
 * the class handed to the superclass constructor.
 */
package com.touchcomp.basementorservice.service.impl.servidorftp;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceServidorFTPImpl extends ServiceGenericEntityImpl<ServidorFTP> {

    public ServiceServidorFTPImpl() {
        super(ServidorFTP.class);
    }
}
