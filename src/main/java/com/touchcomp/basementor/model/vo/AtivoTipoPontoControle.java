/*
 * Maps ATIVO_TIPO_PONTO_CONTROLE, a row that links a PlanoManutencaoAtivoAtivo to a Coleta held as
 * coletaLimite. Both links are lazy many-to-one references, and the class only stores and returns
 * them. Equality, hashing and the printed form all use the sequence-generated identificador alone.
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
@Table(name = "ATIVO_TIPO_PONTO_CONTROLE")
public class AtivoTipoPontoControle implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATIVO_TIPO_PONTO_CONTROLE")
    @SequenceGenerator(name = "GEN_ATIVO_TIPO_PONTO_CONTROLE", sequenceName = "GEN_ATIVO_TIPO_PONTO_CONTROLE", allocationSize = 1)
    @Column(name = "ID_ATIVO_TIPO_PONTO_CONTROLE")
    private Long identificador;

    /**
     * Many rows can point at the same PlanoManutencaoAtivoAtivo. The foreign key
     * ID_PLANO_MANUTENCAO_ATIVO_ATIVO lives in this table, so setting this field is what ties the
     * row to that plan entry.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_MANUTENCAO_ATIVO_ATIVO")
    private PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo;

    /**
     * Stored under ID_COLETA_LIMITE and read from the database only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLETA_LIMITE")
    private Coleta coletaLimite;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoManutencaoAtivoAtivo getPlanoManutencaoAtivoAtivo() {
        return planoManutencaoAtivoAtivo;
    }

    public void setPlanoManutencaoAtivoAtivo(PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo) {
        this.planoManutencaoAtivoAtivo = planoManutencaoAtivoAtivo;
    }

    public Coleta getColetaLimite() {
        return coletaLimite;
    }

    public void setColetaLimite(Coleta coletaLimite) {
        this.coletaLimite = coletaLimite;
    }

    /**
     * An unsaved instance equals nothing but itself; saved instances match on identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtivoTipoPontoControle) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtivoTipoPontoControle) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null id, as Objects.hashCode does, and the id's hash once the entity is
     * persisted.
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
