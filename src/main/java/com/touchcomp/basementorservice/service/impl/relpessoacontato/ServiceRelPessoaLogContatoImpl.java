/*
 * Saves the logs of a contact's stages, closing the current entry when a new one begins.
 */
package com.touchcomp.basementorservice.service.impl.relpessoacontato;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import org.springframework.stereotype.Service;

@Service
public class ServiceRelPessoaLogContatoImpl extends ServiceGenericEntityImpl<RelPessoaContatoLog> {

    public ServiceRelPessoaLogContatoImpl() {
        super(RelPessoaContatoLog.class);
    }

    /** Closes the current log of the contact (its end now) and opens the new one. */
    public void salvaLogs(RelPessoaContatoLog atual, RelPessoaContatoLog novo) {
        // Both saves run in one transaction, so the old log is closed only if the new one is
        // stored too. A null current log saves just the new one.
        inTransaction(s -> {
            if (atual != null) {
                atual.setDataFinal(new Date());
                atual.setFinalizado((short) 1);
                s.saveOrUpdate(atual);
            }
            s.saveOrUpdate(novo);
            return null;
        });
    }
}
