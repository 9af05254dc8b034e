/*
 * Maps a company group: a description, registration and optimistic-lock timestamps, the
 * EmpresaDados rows in the group, an optional ServidorAcessoRemoto, and Pessoa records kept in a
 * join table. The EmpresaDados list is the inverse side owned by EmpresaDados.grupoEmpresa and
 * follows every operation. The Pessoa list is a plain many-to-many whose link rows this entity
 * writes. Identity and hashing use only identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GRUPO_EMPRESA")
public class GrupoEmpresa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_EMPRESA")
    @SequenceGenerator(name = "GEN_GRUPO_EMPRESA", sequenceName = "GEN_GRUPO_EMPRESA", allocationSize = 1)
    @Column(name = "ID_GRUPO_EMPRESA")
    private Long identificador;

    /**
     * Managed by the provider for optimistic locking; let the provider maintain it rather than
     * setting it by hand.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Dropping an EmpresaDados from this list deletes that EmpresaDados row on flush, and deleting
     * the group deletes all of them. Set grupoEmpresa on each one before adding it, since that
     * field writes the foreign key.
     */
    @OneToMany(mappedBy = "grupoEmpresa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EmpresaDados> empresas = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_ACESSO_REMOTO")
    private ServidorAcessoRemoto servidorAcessoRemoto;

    /**
     * This side owns GRUPO_EMPRESA_SOCIEDADES_CONTA, so adding or removing a Pessoa inserts or
     * deletes only a row there holding ID_GRUPO_EMPRESA and ID_PESSOA, never the Pessoa itself.
     * There is no cascade, so each Pessoa must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "GRUPO_EMPRESA_SOCIEDADES_CONTA", joinColumns = @JoinColumn(name = "ID_GRUPO_EMPRESA"), inverseJoinColumns = @JoinColumn(name = "ID_PESSOA"))
    private List<Pessoa> sociedadesContaParticipacao = new ArrayList<>();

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<EmpresaDados> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<EmpresaDados> empresas) {
        this.empresas = empresas;
    }

    public ServidorAcessoRemoto getServidorAcessoRemoto() {
        return servidorAcessoRemoto;
    }

    public void setServidorAcessoRemoto(ServidorAcessoRemoto servidorAcessoRemoto) {
        this.servidorAcessoRemoto = servidorAcessoRemoto;
    }

    public List<Pessoa> getSociedadesContaParticipacao() {
        return sociedadesContaParticipacao;
    }

    public void setSociedadesContaParticipacao(List<Pessoa> sociedadesContaParticipacao) {
        this.sociedadesContaParticipacao = sociedadesContaParticipacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null identificador, so a group's hash changes on its
        // first save. Add new groups to hash-based sets only after that.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
