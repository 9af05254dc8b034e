/*
 * JPA entity for table CONTROLE_DESLO_VEICULAR that stores one dated record with an initial and a
 * final km reading, a free-text note and lazy links to a Pessoa, a TipoApontamentoKM and a
 * Veiculo. A database sequence supplies its identity, and an @Version timestamp guards concurrent
 * updates. equals, hashCode and toString all rest on the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "CONTROLE_DESLO_VEICULAR")
public class ControleDeslocamentoVeicular implements InterfaceVO, Serializable {

    /**
     * Assigned from sequence GEN_CONTROLE_DESLO_VEICULAR when the entity is persisted. With
     * allocationSize 1, each insert takes the next sequence value rather than a cached block. It
     * stays null on a new instance until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_DESLO_VEICULAR")
    @SequenceGenerator(name = "GEN_CONTROLE_DESLO_VEICULAR", sequenceName = "GEN_CONTROLE_DESLO_VEICULAR", allocationSize = 1)
    @Column(name = "ID_CONTROLE_DESLO_VEICULAR")
    private Long identificador;

    /**
     * Optimistic-lock column: the provider writes a fresh timestamp on every update and checks the
     * old one in the update condition. Saving a copy loaded before someone else's change therefore
     * fails instead of overwriting it.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the calendar day, so any time of day set here is dropped on save, unlike
     * dataCadastro which keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataDeslocamento;

    /**
     * Both km readings are boxed and may be null; nothing in this class relates kmFinal to
     * kmInicial.
     */
    private Double kmFinal;

    private Double kmInicial;

    /**
     * Large-object text column, so the note is not limited to a normal varchar length.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_APONTAMENTO_KM")
    private TipoApontamentoKM tipoApontamentoKM;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VEICULO")
    private Veiculo veiculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataDeslocamento() {
        return dataDeslocamento;
    }

    public void setDataDeslocamento(Date dataDeslocamento) {
        this.dataDeslocamento = dataDeslocamento;
    }

    public Double getKmFinal() {
        return kmFinal;
    }

    public void setKmFinal(Double kmFinal) {
        this.kmFinal = kmFinal;
    }

    public Double getKmInicial() {
        return kmInicial;
    }

    public void setKmInicial(Double kmInicial) {
        this.kmInicial = kmInicial;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public TipoApontamentoKM getTipoApontamentoKM() {
        return tipoApontamentoKM;
    }

    public void setTipoApontamentoKM(TipoApontamentoKM tipoApontamentoKM) {
        this.tipoApontamentoKM = tipoApontamentoKM;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    /**
     * Two instances are equal only if they are the same object or both carry the same non-null
     * identificador. For example, two loads of id 7 are equal, while two new unsaved records never
     * are. instanceof admits subclasses such as provider proxies, and the other side's id is read
     * through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleDeslocamentoVeicular) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleDeslocamentoVeicular) obj).getIdentificador());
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
