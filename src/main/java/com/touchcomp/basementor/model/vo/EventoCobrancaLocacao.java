/*
 * Maps table EVENTO_COBRANCA_LOCACAO as a JPA entity that ties a ContratoLocacaoBem and a
 * TipoPontoControle, both fetched lazily, to a Short type code, a decimal value and an integer
 * value. The key comes one value at a time from sequence GEN_EVENTO_COBRANCA_LOCACAO, and equals,
 * hashCode and toString depend on that key alone.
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
@Table(name = "EVENTO_COBRANCA_LOCACAO")
public class EventoCobrancaLocacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_COBRANCA_LOCACAO")
    @SequenceGenerator(name = "GEN_EVENTO_COBRANCA_LOCACAO", sequenceName = "GEN_EVENTO_COBRANCA_LOCACAO", allocationSize = 1)
    @Column(name = "ID_EVENTO_COBRANCA_LOCACAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO_BEM")
    private ContratoLocacaoBem contratoLocacaoBem;

    /**
     * Kept as a raw Short code that this class neither interprets nor range-checks; the wrapper
     * type lets it stay null when unset.
     */
    private Short tipoCobrancaLocacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
    private TipoPontoControle tipoPontoControle;

    /**
     * The Double wrapper keeps null distinct from 0.0, while valorColeta below is an Integer and
     * so only holds whole numbers.
     */
    private Double valor;

    private Integer valorColeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContratoLocacaoBem getContratoLocacaoBem() {
        return contratoLocacaoBem;
    }

    public void setContratoLocacaoBem(ContratoLocacaoBem contratoLocacaoBem) {
        this.contratoLocacaoBem = contratoLocacaoBem;
    }

    public Short getTipoCobrancaLocacao() {
        return tipoCobrancaLocacao;
    }

    public void setTipoCobrancaLocacao(Short tipoCobrancaLocacao) {
        this.tipoCobrancaLocacao = tipoCobrancaLocacao;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, such as provider proxies of this entity; when this
        // key is null the result is false, since unsaved rows have no identity to compare.
        if (!(obj instanceof EventoCobrancaLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoCobrancaLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null key hashes to 0; key 15 hashes to 15, the Long hash of that value.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf yields the text null for an unsaved instance and, for example, 15 for key
        // 15.
        return String.valueOf(identificador);
    }
}
