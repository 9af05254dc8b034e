/*
 * Maps REL_PESSOA_CONTATO_LOG to a JPA entity for one activity under a RelPessoaContato. It holds
 * day-precision dates, two large text fields, a spent-time amount and lazy links to the hour type
 * and two users. Its relPessoaContato field holds the ID_REL_PESSOA_CONTATO key that the parent's
 * agendamentos list reads through mappedBy, so this side decides which parent a log belongs to.
 * Equality, hashing and toString depend only on the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "REL_PESSOA_CONTATO_LOG")
public class RelPessoaContatoLog implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REL_PESSOA_CONTATO_LOG")
    @SequenceGenerator(name = "GEN_REL_PESSOA_CONTATO_LOG", sequenceName = "GEN_REL_PESSOA_CONTATO_LOG", allocationSize = 1)
    @Column(name = "ID_REL_PESSOA_CONTATO_LOG")
    private Long identificador;

    /**
     * All four dates are DATE columns, so only the day survives storage; dataInicial and dataFinal
     * carry no ordering check here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAgendamento;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    /**
     * A Short flag with no allowed values enforced in this class, whereas the parent stores its
     * finalizado as Integer.
     */
    private Short finalizado;

    @Lob
    private String observacao;

    @Lob
    private String observacaoInterna;

    /**
     * Owning side of the parent's agendamentos list: setting this field is what stores the link,
     * and a null leaves the log without a parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA_CONTATO")
    private RelPessoaContato relPessoaContato;

    /**
     * Boxed Double, so an unset amount is stored as null rather than zero.
     */
    private Double tempoDispendiado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_HORA_TOUCH")
    private TipoHoraRelTouch tipoHoraTouch;

    /**
     * usuario and usuarioAgendamento both reference Usuario through separate columns, so the two
     * links are independent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_AGENDAMENTO")
    private com.touchcomp.basementor.model.vo.Usuario usuarioAgendamento;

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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoInterna() {
        return observacaoInterna;
    }

    public void setObservacaoInterna(String observacaoInterna) {
        this.observacaoInterna = observacaoInterna;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Double getTempoDispendiado() {
        return tempoDispendiado;
    }

    public void setTempoDispendiado(Double tempoDispendiado) {
        this.tempoDispendiado = tempoDispendiado;
    }

    public TipoHoraRelTouch getTipoHoraTouch() {
        return tipoHoraTouch;
    }

    public void setTipoHoraTouch(TipoHoraRelTouch tipoHoraTouch) {
        this.tipoHoraTouch = tipoHoraTouch;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioAgendamento() {
        return usuarioAgendamento;
    }

    public void setUsuarioAgendamento(com.touchcomp.basementor.model.vo.Usuario usuarioAgendamento) {
        this.usuarioAgendamento = usuarioAgendamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved logs, with a null id, equal only themselves, so two new logs never compare
        // equal.
        if (!(obj instanceof RelPessoaContatoLog) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelPessoaContatoLog) obj).getIdentificador());
    }

    /**
     * Hash follows the id, moving from 0 once the log is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text, or null when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
