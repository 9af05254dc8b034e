/*
 * Maps RELACIONAMENTO_PESSOA_LOG, an entry under a RelacionamentoPessoa. An entry holds three
 * day-only dates, a Short finalizado, a large-object observacao, a numeric tempoDispendiado and
 * two Usuario references. Its relacionamentoPessoa field owns the foreign key behind
 * RelacionamentoPessoa.relacionamentoPessoaLog. That collection's cascade and orphan removal
 * decide when these rows are written and deleted. Equality, hash and text form use only the
 * sequence key.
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
@Table(name = "RELACIONAMENTO_PESSOA_LOG")
public class RelacionamentoPessoaLog implements InterfaceVO, Serializable {

    /**
     * Takes one sequence value per insert. When the row is cascaded from its parent, the key
     * appears on that flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RELACIONAMENTO_PESSOA_LOG")
    @SequenceGenerator(name = "GEN_RELACIONAMENTO_PESSOA_LOG", sequenceName = "GEN_RELACIONAMENTO_PESSOA_LOG", allocationSize = 1)
    @Column(name = "ID_RELACIONAMENTO_PESSOA_LOG")
    private Long identificador;

    /**
     * Day-only storage applies to all three dates, so a start and a finish on the same day store
     * equal values.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAgendamento;

    @Temporal(TemporalType.DATE)
    private Date dataFinalizacao;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * A Short wrapper, so an unset value stays null rather than 0.
     */
    private Short finalizado;

    @Lob
    private String observacao;

    /**
     * A Double with no column settings, so null and 0.0 are kept apart.
     */
    private Double tempoDispendiado;

    /**
     * There are two Usuario references, on ID_USUARIO and ID_USUARIO_AGENDAMENTO, and each loads
     * lazily.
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

    public Date getDataFinalizacao() {
        return dataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.dataFinalizacao = dataFinalizacao;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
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

    public Double getTempoDispendiado() {
        return tempoDispendiado;
    }

    public void setTempoDispendiado(Double tempoDispendiado) {
        this.tempoDispendiado = tempoDispendiado;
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
        // Returns false for a null key unless obj is this same object. Equal keys mean equal
        // entries.
        if (!(obj instanceof RelacionamentoPessoaLog) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelacionamentoPessoaLog) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the key's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key's text, for example "3", or "null".
        return String.valueOf(identificador);
    }

    /**
     * Owning side of the foreign key. Cascade from the parent reaches this row only if it is also
     * in the parent's relacionamentoPessoaLog list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RELACIONAMENTO_PESSOA")
    private RelacionamentoPessoa relacionamentoPessoa;

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    /**
     * Does not add this entry to RelacionamentoPessoa.relacionamentoPessoaLog. Within a session,
     * the parent's list shows it only if it is added there too.
     */
    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }
}
