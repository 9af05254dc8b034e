/*
 * A link row that attaches one TipoMovimento to a SpedFiscal through the header's tiposMovimento
 * list. Its only data are its own sequence-generated id and the lazy TipoMovimento reference, and
 * the ID_SPED_FISCAL column is filled from the header's side.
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
@Table(name = "SPED_FISCAL_TIPO_MOVIMENTO")
public class SpedFiscalTipoMovimento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_FISCAL_TIPO_MOVIMENTO")
    @SequenceGenerator(name = "GEN_SPED_FISCAL_TIPO_MOVIMENTO", sequenceName = "GEN_SPED_FISCAL_TIPO_MOVIMENTO", allocationSize = 1)
    @Column(name = "ID_SPED_FISCAL_TIPO_MOVIMENTO")
    private Long identificador;

    /**
     * No cascade: deleting this row leaves the TipoMovimento untouched, and the TipoMovimento must
     * be saved before this row. Nothing here stops two rows from pointing to the same
     * TipoMovimento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_MOVIMENTO")
    private TipoMovimento tipoMovimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoMovimento getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(TipoMovimento tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    /**
     * Compares by the non-null id only, so two unsaved links to the same TipoMovimento are not
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalTipoMovimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedFiscalTipoMovimento) obj).getIdentificador());
    }

    /**
     * Returns 0 while unsaved and the id's hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
