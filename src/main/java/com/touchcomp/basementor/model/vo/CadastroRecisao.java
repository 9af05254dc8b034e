/*
 * Persists one row of CADASTRO_RECISAO, tying a Recisao to a DesligamentoRais and a
 * MovimentoSefip. It also stores two 100-character codes and two Short flags. All three links are
 * lazy many-to-one joins, so the referenced rows are read only when their getters are first used.
 * With no version column, concurrent saves of the same row are not checked against each other.
 * Equality and hashing rest on the generated identificador.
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
@Table(name = "CADASTRO_RECISAO")
public class CadastroRecisao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_RECISAO")
    @SequenceGenerator(name = "GEN_CADASTRO_RECISAO", sequenceName = "GEN_CADASTRO_RECISAO", allocationSize = 1)
    @Column(name = "ID_CADASTRO_RECISAO")
    private Long identificador;

    @Column(length = 100)
    private String codigoMovimentacao;

    @Column(length = 100)
    private String codigoSaqueFgts;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESLIGAMENTO_RAIS")
    private DesligamentoRais desligamentoRais;

    /**
     * Nullable Short flag. Like possuiMultaFgts, it is stored as given, and this class checks no
     * value.
     */
    @Column(length = 100)
    private Short fgtsRecolhidoGrrf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_SEFIP")
    private MovimentoSefip movimentoSefip;

    /**
     * The Recisao referenced through ID_RECISAO, loaded lazily. Many rows of this table may
     * reference the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECISAO")
    private Recisao recisao;

    private Short possuiMultaFgts;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoMovimentacao() {
        return codigoMovimentacao;
    }

    public void setCodigoMovimentacao(String codigoMovimentacao) {
        this.codigoMovimentacao = codigoMovimentacao;
    }

    public String getCodigoSaqueFgts() {
        return codigoSaqueFgts;
    }

    public void setCodigoSaqueFgts(String codigoSaqueFgts) {
        this.codigoSaqueFgts = codigoSaqueFgts;
    }

    public DesligamentoRais getDesligamentoRais() {
        return desligamentoRais;
    }

    public void setDesligamentoRais(DesligamentoRais desligamentoRais) {
        this.desligamentoRais = desligamentoRais;
    }

    public Short getFgtsRecolhidoGrrf() {
        return fgtsRecolhidoGrrf;
    }

    public void setFgtsRecolhidoGrrf(Short fgtsRecolhidoGrrf) {
        this.fgtsRecolhidoGrrf = fgtsRecolhidoGrrf;
    }

    public MovimentoSefip getMovimentoSefip() {
        return movimentoSefip;
    }

    public void setMovimentoSefip(MovimentoSefip movimentoSefip) {
        this.movimentoSefip = movimentoSefip;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public Short getPossuiMultaFgts() {
        return possuiMultaFgts;
    }

    public void setPossuiMultaFgts(Short possuiMultaFgts) {
        this.possuiMultaFgts = possuiMultaFgts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null obj, one of another class, or this object still unsaved all give false here.
        if (!(obj instanceof CadastroRecisao) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroRecisao) obj).getIdentificador());
    }

    /**
     * Returns 0 for an unsaved record and the Long hash afterwards. Because the value changes at
     * first persist, the record should not sit in a hash-based set before then.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" when none is assigned yet.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
