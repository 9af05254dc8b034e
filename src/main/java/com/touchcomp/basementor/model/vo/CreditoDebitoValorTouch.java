/*
 * Maps one row of CREDITO_DEBITO_VALOR_TOUCH as a JPA entity. The row holds a value, a
 * description, a group text, a registration timestamp and a reimbursement date, and it links
 * lazily to a client, a managerial account plan and a user. Identity rests only on the identifier
 * that the sequence assigns, and the text form of the object is its description.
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
@Table(name = "CREDITO_DEBITO_VALOR_TOUCH")
public class CreditoDebitoValorTouch implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one value straight from
     * GEN_CREDITO_DEBITO_VALOR_TOUCH. The field stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CREDITO_DEBITO_VALOR_TOUCH")
    @SequenceGenerator(name = "GEN_CREDITO_DEBITO_VALOR_TOUCH", sequenceName = "GEN_CREDITO_DEBITO_VALOR_TOUCH", allocationSize = 1)
    @Column(name = "ID_CREDITO_DEBITO_VALOR_TOUCH")
    private Long identificador;

    /**
     * This reference is lazy, so reading it yields a proxy that loads the client row on first use.
     * That load needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
    private ClienteFinancContSistemas clienteContSistemas;

    /**
     * TIMESTAMP keeps both date and time. dataReembolso below is DATE and keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataReembolso;

    /**
     * Short is a nullable wrapper, so an unset value is stored as NULL rather than 0, and it must
     * be checked for null before unboxing.
     */
    private Short debCred;

    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String grApuracaoCredDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER")
    private PlanoContaGerencial planoContaGer;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * Double is a boxed type, so null means unset and any arithmetic on the value must handle null
     * first.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFinancContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteFinancContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataReembolso() {
        return dataReembolso;
    }

    public void setDataReembolso(Date dataReembolso) {
        this.dataReembolso = dataReembolso;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getGrApuracaoCredDeb() {
        return grApuracaoCredDeb;
    }

    public void setGrApuracaoCredDeb(String grApuracaoCredDeb) {
        this.grApuracaoCredDeb = grApuracaoCredDeb;
    }

    public PlanoContaGerencial getPlanoContaGer() {
        return planoContaGer;
    }

    public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
        this.planoContaGer = planoContaGer;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Two objects are equal when they are the same instance, or when this one has an id and the
     * other is a CreditoDebitoValorTouch whose getter returns the same id. Two unsaved objects,
     * both with null ids, are unequal unless they are identical. The instanceof check and the
     * getter let a lazy proxy subclass compare by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreditoDebitoValorTouch) || identificador == null) {
            return false;
        }
        return identificador.equals(((CreditoDebitoValorTouch) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null and the Long's hash afterwards, for example 0
     * before save and 42 for id 42. Put instances into hash-based sets or maps only after the id
     * is set.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as it is, so an entity with no description yields null rather than the
     * text "null".
     */
    @Override
    public String toString() {
        return descricao;
    }
}
