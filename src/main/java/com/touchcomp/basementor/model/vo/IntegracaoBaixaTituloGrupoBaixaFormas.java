/*
 * Maps INT_BAI_TITU_GRUP_BAIX_FORM, a row that links a GrupoDeBaixaFormas to a LoteContabil under
 * its own sequence key. Both links are many-to-one with no cascade, so each referenced record has
 * to be persisted separately before this row is flushed. Equality and hashing use only the key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "INT_BAI_TITU_GRUP_BAIX_FORM")
public class IntegracaoBaixaTituloGrupoBaixaFormas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INT_BAI_TITU_GRUP_BAIX_FORM")
    @SequenceGenerator(name = "GEN_INT_BAI_TITU_GRUP_BAIX_FORM", sequenceName = "GEN_INT_BAI_TITU_GRUP_BAIX_FORM", allocationSize = 1)
    @Column(name = "ID_INT_BAI_TITU_GRUP_BAIX_FORM")
    private Long identificador;

    /**
     * Loaded lazily as a Hibernate proxy, so reading its fields after the session has closed can
     * fail with a lazy initialization error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_FORMAS")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    /**
     * No uniqueness is declared on ID_LOTE_CONTABIL, so several rows may reference the same
     * LoteContabil.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Example: keys 3 and 3 give true, 3 and 4 give false, and a null key here gives false
        // unless both references are the same object.
        if (!(obj instanceof IntegracaoBaixaTituloGrupoBaixaFormas) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoBaixaTituloGrupoBaixaFormas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
