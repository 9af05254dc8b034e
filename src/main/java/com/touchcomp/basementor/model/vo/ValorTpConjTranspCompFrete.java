/*
 * Maps table VALO_TP_CONJ_TRAN_COMP_FRET to an entity holding a Double valor and an isValorFixo
 * Short flag for one pairing of a TabelaCalculoFrete with a TipoConjuntoTransportador. Both are
 * reached through lazy many-to-one keys. Equality and hashing use only the sequence id, and
 * toString prints it.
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
@Table(name = "VALO_TP_CONJ_TRAN_COMP_FRET")
public class ValorTpConjTranspCompFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALO_TP_CONJ_TRAN_COMP_FRET")
    @SequenceGenerator(name = "GEN_VALO_TP_CONJ_TRAN_COMP_FRET", sequenceName = "GEN_VALO_TP_CONJ_TRAN_COMP_FRET", allocationSize = 1)
    @Column(name = "ID_VALO_TP_CONJ_TRAN_COMP_FRET")
    private Long identificador;

    /**
     * Nullable Short column named after the field, so null stays distinct from any stored number
     * and readers must allow for it.
     */
    private Short isValorFixo;

    /**
     * Many rows may point at the same TabelaCalculoFrete and the same TipoConjuntoTransportador.
     * This class declares no unique constraint on the pair.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_CALCULO_FRETE")
    private TabelaCalculoFrete tabelaCalculoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CONJUNTO_TRANSPORTADOR")
    private TipoConjuntoTransportador tipoConjuntoTransportador;

    /**
     * Double wrapper, so an unset valor stays null instead of 0.0. It is binary floating point, so
     * a value such as 0.1 is held only approximately.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIsValorFixo() {
        return isValorFixo;
    }

    public void setIsValorFixo(Short isValorFixo) {
        this.isValorFixo = isValorFixo;
    }

    public TabelaCalculoFrete getTabelaCalculoFrete() {
        return tabelaCalculoFrete;
    }

    public void setTabelaCalculoFrete(TabelaCalculoFrete tabelaCalculoFrete) {
        this.tabelaCalculoFrete = tabelaCalculoFrete;
    }

    public TipoConjuntoTransportador getTipoConjuntoTransportador() {
        return tipoConjuntoTransportador;
    }

    public void setTipoConjuntoTransportador(TipoConjuntoTransportador tipoConjuntoTransportador) {
        this.tipoConjuntoTransportador = tipoConjuntoTransportador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side returns false first, so an unsaved instance equals only itself.
        if (!(obj instanceof ValorTpConjTranspCompFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValorTpConjTranspCompFrete) obj).getIdentificador());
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
