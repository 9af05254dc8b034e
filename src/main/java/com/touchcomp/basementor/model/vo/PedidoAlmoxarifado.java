/*
 * JPA entity for table PEDIDO_ALMOXARIFADO with two date-only fields and a lazy link to a Usuario
 * row. It is identified solely by the sequence-generated identificador, which equals, hashCode and
 * toString use.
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
@Table(name = "PEDIDO_ALMOXARIFADO")
public class PedidoAlmoxarifado implements InterfaceVO, Serializable {

    /**
     * One GEN_PEDIDO_ALMOXARIFADO value is taken per insert (allocationSize 1). The field is null
     * before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PEDIDO_ALMOXARIFADO")
    @SequenceGenerator(name = "GEN_PEDIDO_ALMOXARIFADO", sequenceName = "GEN_PEDIDO_ALMOXARIFADO", allocationSize = 1)
    @Column(name = "ID_PEDIDO_ALMOXARIFADO")
    private Long identificador;

    /**
     * Both dates are TemporalType.DATE, so only the calendar day is stored. No rule here orders
     * dataAgendamento relative to dataEmissao.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAgendamento;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * The Usuario is fetched on first access to this field rather than with this row, and it is
     * not saved or deleted along with it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance matches only itself. Any other object must be a PedidoAlmoxarifado,
        // or a subclass, carrying the same non-null id.
        if (!(obj instanceof PedidoAlmoxarifado) || identificador == null) {
            return false;
        }
        return identificador.equals(((PedidoAlmoxarifado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the first save and the id's hash after it; for example, id 12 gives
        // 12. Do not keep the instance in a hash set across that save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
