/*
 * Maps each row of INT_COM_PRO_ITE_LAN_CEN_CUS to a JPA entity attached to an
 * IntegracaoComProducaoItem. It records a posting date, an entry or exit marker, a text reference
 * to a cost-center posting, a quantity and a value. The posting is held only as a String, so
 * nothing here loads or checks it. Equality, hash and text form depend on the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "INT_COM_PRO_ITE_LAN_CEN_CUS")
public class IntegComProdItemLancCentroCustro implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INT_COM_PRO_ITE_LAN_CEN_CUS")
    @SequenceGenerator(name = "GEN_INT_COM_PRO_ITE_LAN_CEN_CUS", sequenceName = "GEN_INT_COM_PRO_ITE_LAN_CEN_CUS", allocationSize = 1)
    @Column(name = "ID_INT_COM_PRO_ITE_LAN_CEN_CUS")
    private Long identificador;

    /**
     * LAZY: the IntegracaoComProducaoItem is fetched on first access, and the mapping does not
     * require it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEGRACAO_COM_PRODUCAO_ITEM")
    private IntegracaoComProducaoItem integracaoComProducaoItem;

    /**
     * DATE keeps only the day, so 23:59 and 00:01 on the same date store the same value.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    /**
     * Free text of up to 100 characters in generated schema; this class enforces no set of allowed
     * values.
     */
    @Column(length = 100)
    private String entradaSaida;

    /**
     * A String, not a foreign key, so the database does not check that the referenced posting
     * exists.
     */
    @Column(length = 100)
    private String identificadorLancCentroCusto;

    /**
     * Nullable Doubles: null means absent, and arithmetic on them must check for null before
     * unboxing.
     */
    private Double quantidade;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IntegracaoComProducaoItem getIntegracaoComProducaoItem() {
        return integracaoComProducaoItem;
    }

    public void setIntegracaoComProducaoItem(IntegracaoComProducaoItem integracaoComProducaoItem) {
        this.integracaoComProducaoItem = integracaoComProducaoItem;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public String getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(String entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public String getIdentificadorLancCentroCusto() {
        return identificadorLancCentroCusto;
    }

    public void setIdentificadorLancCentroCusto(String identificadorLancCentroCusto) {
        this.identificadorLancCentroCusto = identificadorLancCentroCusto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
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
        // An unsaved instance equals only itself. instanceof also filters out null.
        if (!(obj instanceof IntegComProdItemLancCentroCustro) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegComProdItemLancCentroCustro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // "null" before persist, else the id.
        return String.valueOf(identificador);
    }
}
