/*
 * Pairs a note identifier with a LoteContabil as a plain holder with getters and setters. It does
 * no checks, and either field stays null until it is set.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo;

import com.touchcomp.basementor.model.vo.LoteContabil;

public class LoteNota {
    
    private Long idNota;
    
    private LoteContabil loteContabil;
    
    public LoteContabil getLoteContabil() {
        return loteContabil;
    }
    
    public void setLoteContabil(final LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }
    
    public Long getIdNota() {
        return idNota;
    }
    
    public void setIdNota(final Long idNota) {
        this.idNota = idNota;
    }
    
}
