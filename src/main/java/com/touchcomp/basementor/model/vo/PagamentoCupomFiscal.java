/*
 * Maps one payment line of PAGAMENTO_CUPOM_FISCAL: an amount tied lazily to a
 * FormasPagCupomFiscal, a MovimentoBancario and its Cupom. All three links are many-to-one, so
 * several lines may point to the same form, movement or Cupom. Equality, hashing and toString
 * follow the sequence-generated key.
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
@Table(name = "PAGAMENTO_CUPOM_FISCAL")
public class PagamentoCupomFiscal implements InterfaceVO, Serializable {

    /**
     * GEN_PAGAMENTO_CUPOM_FISCAL supplies one key per insert, as allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PAGAMENTO_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_PAGAMENTO_CUPOM_FISCAL", sequenceName = "GEN_PAGAMENTO_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_PAGAMENTO_CUPOM_FISCAL")
    private Long identificador;

    /**
     * Foreign key ID_FORMAS_PAG_CUPOM_FISCAL, read only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMAS_PAG_CUPOM_FISCAL")
    private FormasPagCupomFiscal formasPagCupomFiscal;

    /**
     * Foreign key ID_MOVIMENTO_BANCARIO, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_BANCARIO")
    private MovimentoBancario movimentoBancario;

    /**
     * Nullable wrapper; no range or sign check is made on the amount here.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FormasPagCupomFiscal getFormasPagCupomFiscal() {
        return formasPagCupomFiscal;
    }

    public void setFormasPagCupomFiscal(FormasPagCupomFiscal formasPagCupomFiscal) {
        this.formasPagCupomFiscal = formasPagCupomFiscal;
    }

    public MovimentoBancario getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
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
        // A line with no key equals only itself.
        if (!(obj instanceof PagamentoCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((PagamentoCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until saved, then follows the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved line.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the Object methods yet mapped like the other fields; ID_CUPOM holds the
     * foreign key and the Cupom loads lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CUPOM")
    private Cupom cupom;

    public Cupom getCupom() {
        return cupom;
    }

    public void setCupom(Cupom cupom) {
        this.cupom = cupom;
    }
}
