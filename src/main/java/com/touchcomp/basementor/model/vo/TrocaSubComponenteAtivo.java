/*
 * Maps TROCA_SUB_COMPONENTE_ATIVO, where each row references two Equipamento rows through separate
 * foreign keys, ID_ATIVO_SUB_COMPONENTE and ID_ATIVO_DESTINO. Both links load lazily and no other
 * data is stored; identity, hashing and toString rest on the generated key.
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
@Table(name = "TROCA_SUB_COMPONENTE_ATIVO")
public class TrocaSubComponenteAtivo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TROCA_SUB_COMPONENTE_ATIVO")
    @SequenceGenerator(name = "GEN_TROCA_SUB_COMPONENTE_ATIVO", sequenceName = "GEN_TROCA_SUB_COMPONENTE_ATIVO", allocationSize = 1)
    @Column(name = "ID_TROCA_SUB_COMPONENTE_ATIVO")
    private Long identificador;

    /**
     * This class adds no check that ativoDestino and ativoSubComponente refer to different
     * Equipamento rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO_DESTINO")
    private Equipamento ativoDestino;

    /**
     * The fully qualified name is the same Equipamento class used for ativoDestino; the two fields
     * differ only in the column they map to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO_SUB_COMPONENTE")
    private com.touchcomp.basementor.model.vo.Equipamento ativoSubComponente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivoDestino() {
        return ativoDestino;
    }

    /**
     * Stores the reference as given; a null here writes a null ID_ATIVO_DESTINO on the next flush,
     * if the column allows it.
     */
    public void setAtivoDestino(Equipamento ativoDestino) {
        this.ativoDestino = ativoDestino;
    }

    public com.touchcomp.basementor.model.vo.Equipamento getAtivoSubComponente() {
        return ativoSubComponente;
    }

    public void setAtivoSubComponente(com.touchcomp.basementor.model.vo.Equipamento ativoSubComponente) {
        this.ativoSubComponente = ativoSubComponente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrocaSubComponenteAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((TrocaSubComponenteAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
