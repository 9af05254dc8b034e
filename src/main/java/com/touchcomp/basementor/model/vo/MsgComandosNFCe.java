/*
 * Maps MSG_COMANDOS_NF_CE rows to a JPA entity that pairs a Short comando with mensagem,
 * infoComando and observacao texts. It also carries two DATE bounds, dataMinExibicaoMsg and
 * dataExpiracaoMsg, an exibirUsuario flag, and a lazy Usuario. The companies it applies to form a
 * child list of MsgComandosNFCeEmpresa rows that are saved and deleted together with this record.
 * Equality, hashing and text form depend only on the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "MSG_COMANDOS_NF_CE")
public class MsgComandosNFCe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MSG_COMANDOS_NF_CE")
    @SequenceGenerator(name = "GEN_MSG_COMANDOS_NF_CE", sequenceName = "GEN_MSG_COMANDOS_NF_CE", allocationSize = 1)
    @Column(name = "ID_MSG_COMANDOS_NF_CE")
    private Long identificador;

    /**
     * Short code whose values come from callers; this class neither checks it nor gives it a
     * default.
     */
    private Short comando;

    /**
     * DATE keeps only the day, so the time of day on the Date passed in is not stored. The same
     * holds for dataMinExibicaoMsg, and this class never compares the two dates.
     */
    @Temporal(TemporalType.DATE)
    private Date dataExpiracaoMsg;

    @Temporal(TemporalType.DATE)
    private Date dataMinExibicaoMsg;

    /**
     * The children own the link through their msgComandosNFCe field, which must point at this
     * record. CascadeType.ALL with orphanRemoval deletes a child row once it is removed from this
     * list. The list starts empty rather than null.
     */
    @OneToMany(mappedBy = "msgComandosNFCe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<MsgComandosNFCeEmpresa> empresas = new ArrayList<>();

    private Short exibirUsuario;

    @Lob
    private String infoComando;

    @Lob
    private String mensagem;

    @Lob
    private String observacao;

    /**
     * Lazy reference through ID_USUARIO; it is read only on first access, inside an open
     * persistence context.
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

    public Short getComando() {
        return comando;
    }

    public void setComando(Short comando) {
        this.comando = comando;
    }

    public Date getDataExpiracaoMsg() {
        return dataExpiracaoMsg;
    }

    public void setDataExpiracaoMsg(Date dataExpiracaoMsg) {
        this.dataExpiracaoMsg = dataExpiracaoMsg;
    }

    public Date getDataMinExibicaoMsg() {
        return dataMinExibicaoMsg;
    }

    public void setDataMinExibicaoMsg(Date dataMinExibicaoMsg) {
        this.dataMinExibicaoMsg = dataMinExibicaoMsg;
    }

    /**
     * Returns the live list, not a copy, so changes through it take effect on the next save.
     */
    public List<MsgComandosNFCeEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<MsgComandosNFCeEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Short getExibirUsuario() {
        return exibirUsuario;
    }

    public void setExibirUsuario(Short exibirUsuario) {
        this.exibirUsuario = exibirUsuario;
    }

    public String getInfoComando() {
        return infoComando;
    }

    public void setInfoComando(String infoComando) {
        this.infoComando = infoComando;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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
        // A null identificador makes this instance equal only to itself.
        if (!(obj instanceof MsgComandosNFCe) || identificador == null) {
            return false;
        }
        return identificador.equals(((MsgComandosNFCe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null; the value changes once the sequence assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved record gives the text "null".
        return String.valueOf(identificador);
    }
}
