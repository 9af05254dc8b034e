/*
 * Maps a REPRE_CONTRATO_COMISSAO row that pairs a commission percentage with a Representante, plus
 * lazy links to a ContratoLocacao, a NotaContratoLocacao and an Rps. Each link is a many-to-one
 * foreign key, so many commission rows may point at the same contract, note or Rps. Equality and
 * hashing follow the generated key only.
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
@Table(name = "REPRE_CONTRATO_COMISSAO")
public class RepresentanteContratoComissao implements InterfaceVO, Serializable {

    /**
     * Drawn one value at a time from GEN_REPRE_CONTRATO_COMISSAO. It stays null before persist,
     * and equals treats null as matching nothing but the same object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REPRE_CONTRATO_COMISSAO")
    @SequenceGenerator(name = "GEN_REPRE_CONTRATO_COMISSAO", sequenceName = "GEN_REPRE_CONTRATO_COMISSAO", allocationSize = 1)
    @Column(name = "ID_REPRE_CONTRATO_COMISSAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO")
    private ContratoLocacao contratoLocacao;

    private Double percentualComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_CONTRATO_LOCACAO")
    private NotaContratoLocacao notaContratoLocacao;

    /**
     * The mapping annotations sit on fields, so the persistence provider names this attribute rPS
     * and not RPS as the getter suggests. Queries must use rPS, and the column is ID_R_PS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_R_PS")
    private Rps rPS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    public Double getPercentualComissao() {
        return percentualComissao;
    }

    public void setPercentualComissao(Double percentualComissao) {
        this.percentualComissao = percentualComissao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public Rps getRPS() {
        return rPS;
    }

    public void setRPS(Rps rPS) {
        this.rPS = rPS;
    }

    /**
     * Same-key rule: rows 3 and 3 are equal, and a null key matches only the identical instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RepresentanteContratoComissao) || identificador == null) {
            return false;
        }
        return identificador.equals(((RepresentanteContratoComissao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" before the row is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
