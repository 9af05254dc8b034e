/*
 * Maps table GRUPO_NEC_COMPRA as a JPA entity that gathers NecessidadeCompra and
 * EmailGrupoNecCompra records under one group. The group also holds a company, a cost center, an
 * asset, requesting, buying and releasing users, a type and free-text notes. Both child lists are
 * mapped by each child's grupoNecCompra field, so the children write the foreign key while the
 * group cascades saves and deletes to them. A @Version timestamp guards concurrent updates, and
 * identity, hashing and text form come only from the sequence-generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GRUPO_NEC_COMPRA")
public class GrupoNecCompra implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_NEC_COMPRA")
    @SequenceGenerator(name = "GEN_GRUPO_NEC_COMPRA", sequenceName = "GEN_GRUPO_NEC_COMPRA", allocationSize = 1)
    @Column(name = "ID_GRUPO_NEC_COMPRA")
    private Long identificador;

    /**
     * Field ativo is typed Equipamento and joined by column ID_ATIVO. It is loaded lazily on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO")
    private Equipamento ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Inverse side, so each EmailGrupoNecCompra added must reference this group in its
     * grupoNecCompra field for the link to be stored. Removing one from the list deletes its row.
     */
    @OneToMany(mappedBy = "grupoNecCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EmailGrupoNecCompra> emailGrupoNecCompra = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Same ownership as the email list: each NecessidadeCompra's own grupoNecCompra field writes
     * the foreign key, and orphanRemoval deletes needs dropped from this list.
     */
    @OneToMany(mappedBy = "grupoNecCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NecessidadeCompra> necessidadesCompra = new ArrayList<>();

    @Lob
    private String observacao;

    /**
     * A nullable Short code, and this class places no range on it.
     */
    private Short tipoNecessidade;

    /**
     * There are three separate Usuario references, each with its own column (ID_USUARIO_COMPRADOR,
     * ID_USUARIO_LIBERACAO, ID_USUARIO_SOLICITANTE), so one user may fill several roles.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_COMPRADOR")
    private Usuario usuarioComprador;

    /**
     * Written with the fully qualified name, but it is the same Usuario type as usuarioComprador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_LIBERACAO")
    private com.touchcomp.basementor.model.vo.Usuario usuarioLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_SOLICITANTE")
    private com.touchcomp.basementor.model.vo.Usuario usuarioSolicitante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * The provider manages the version value, so setting it by hand changes what the next update
     * is compared against.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<EmailGrupoNecCompra> getEmailGrupoNecCompra() {
        return emailGrupoNecCompra;
    }

    public void setEmailGrupoNecCompra(List<EmailGrupoNecCompra> emailGrupoNecCompra) {
        this.emailGrupoNecCompra = emailGrupoNecCompra;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<NecessidadeCompra> getNecessidadesCompra() {
        return necessidadesCompra;
    }

    public void setNecessidadesCompra(List<NecessidadeCompra> necessidadesCompra) {
        this.necessidadesCompra = necessidadesCompra;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoNecessidade() {
        return tipoNecessidade;
    }

    public void setTipoNecessidade(Short tipoNecessidade) {
        this.tipoNecessidade = tipoNecessidade;
    }

    public Usuario getUsuarioComprador() {
        return usuarioComprador;
    }

    public void setUsuarioComprador(Usuario usuarioComprador) {
        this.usuarioComprador = usuarioComprador;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioLiberacao() {
        return usuarioLiberacao;
    }

    public void setUsuarioLiberacao(com.touchcomp.basementor.model.vo.Usuario usuarioLiberacao) {
        this.usuarioLiberacao = usuarioLiberacao;
    }

    public com.touchcomp.basementor.model.vo.Usuario getUsuarioSolicitante() {
        return usuarioSolicitante;
    }

    public void setUsuarioSolicitante(com.touchcomp.basementor.model.vo.Usuario usuarioSolicitante) {
        this.usuarioSolicitante = usuarioSolicitante;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false for any other instance, e.g. two new groups are never equal
        // before saving.
        if (!(obj instanceof GrupoNecCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoNecCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, e.g. "42", or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
