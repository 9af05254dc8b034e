/*
 * Maps ALTERACAO_ESTOQUE_PROPRIO as a JPA entity that records, for an Empresa and a Usuario, a
 * free-text motivo plus the GradeAlteracaoEstoqueProprio rows it owns. The id comes from a
 * sequence at persist time, dataAtualizacao guards against concurrent updates, and equals and
 * hashCode are keyed on that id.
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
@Table(name = "ALTERACAO_ESTOQUE_PROPRIO")
public class AlteracaoEstoqueProprio implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ALTERACAO_ESTOQUE_PROPRIO")
    @SequenceGenerator(name = "GEN_ALTERACAO_ESTOQUE_PROPRIO", sequenceName = "GEN_ALTERACAO_ESTOQUE_PROPRIO", allocationSize = 1)
    @Column(name = "ID_ALTERACAO_ESTOQUE_PROPRIO")
    private Long identificador;

    /**
     * The provider compares and renews this timestamp on each update, rejecting a write made from
     * an outdated copy.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The child's alteracaoEstoqueProprio field holds the foreign key, so each grade row needs
     * that back-reference set; cascade ALL carries saves and deletes down, and orphan removal
     * deletes a row taken out of the list.
     */
    @OneToMany(mappedBy = "alteracaoEstoqueProprio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeAlteracaoEstoqueProprio> gradeAlteracaoEstoqueProprio = new ArrayList<>();

    @Lob
    private String motivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<GradeAlteracaoEstoqueProprio> getGradeAlteracaoEstoqueProprio() {
        return gradeAlteracaoEstoqueProprio;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here; a null argument
     * leaves the getter returning null.
     */
    public void setGradeAlteracaoEstoqueProprio(List<GradeAlteracaoEstoqueProprio> gradeAlteracaoEstoqueProprio) {
        this.gradeAlteracaoEstoqueProprio = gradeAlteracaoEstoqueProprio;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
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
        // Unsaved instances (identificador null) are equal only to themselves; saved ones compare
        // by id through the other object's getter.
        if (!(obj instanceof AlteracaoEstoqueProprio) || identificador == null) {
            return false;
        }
        return identificador.equals(((AlteracaoEstoqueProprio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, so the hash changes when the first save assigns one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
