/*
 * Maps REMESSA_FOLHA_FECHA_PERIODO, whose only data beyond the generated id is a lazily loaded
 * link to a FechamentoPeriodo. Equality and hashing rest on the id only, and toString prints it.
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
@Table(name = "REMESSA_FOLHA_FECHA_PERIODO")
public class RemessaFolhaFechamentoPeriodo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REMESSA_FOLHA_FECHA_PERIODO")
    @SequenceGenerator(name = "GEN_REMESSA_FOLHA_FECHA_PERIODO", sequenceName = "GEN_REMESSA_FOLHA_FECHA_PERIODO", allocationSize = 1)
    @Column(name = "ID_REMESSA_FOLHA_FECHA_PERIODO")
    private Long identificador;

    /**
     * The row stores just ID_FECHAMENTO_PERIODO. The linked FechamentoPeriodo may be fetched only
     * on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_PERIODO")
    private FechamentoPeriodo fechamentoPeriodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FechamentoPeriodo getFechamentoPeriodo() {
        return fechamentoPeriodo;
    }

    public void setFechamentoPeriodo(FechamentoPeriodo fechamentoPeriodo) {
        this.fechamentoPeriodo = fechamentoPeriodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself, so two new rows pointing to the same
        // FechamentoPeriodo are still unequal.
        if (!(obj instanceof RemessaFolhaFechamentoPeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((RemessaFolhaFechamentoPeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the first save and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
