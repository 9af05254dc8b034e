/*
 * Maps the CENTRO_CUSTO table to a coded, named record owned by one Empresa, with a Short marca,
 * an optional link to another CentroCusto through ID_CURRENT_OBJECT and an owned list of
 * CentroCustoEmpresa rows. The list is cascaded and orphan-removed from here, while each child's
 * centroCusto field writes the foreign key. dataAtualizacao gives optimistic locking, and equality
 * and hashing use only the sequence key.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique constraint pairs codigo with ID_EMPRESA, so one company cannot hold two cost centres
 * with the same code, while different companies may reuse it.
 */
@Entity
@Table(name = "CENTRO_CUSTO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CENTRO_CUSTO", columnNames = {"codigo", "ID_EMPRESA"}))
public class CentroCusto implements InterfaceVO, Serializable {

    // allocationSize 1 makes each insert take one value from GEN_CENTRO_CUSTO.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CENTRO_CUSTO")
    @SequenceGenerator(name = "GEN_CENTRO_CUSTO", sequenceName = "GEN_CENTRO_CUSTO", allocationSize = 1)
    @Column(name = "ID_CENTRO_CUSTO")
    private Long identificador;

    // Inverse side mapped by the centroCusto field of CentroCustoEmpresa: cascade ALL saves and
    // removes the items with this record, and orphanRemoval deletes a row when it leaves the list.
    // Each added item must have its centroCusto set to this object for the foreign key to be
    // written.
    @OneToMany(mappedBy = "centroCusto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CentroCustoEmpresa> centroCustoEmpresa = new ArrayList<>();

    @Column(length = 100)
    private String codigo;

    // Advanced by the persistence provider on each update; a save made from an older copy fails
    // with an optimistic lock error rather than overwriting.
    @Version
    private Timestamp dataAtualizacao;

    // Stored with TIMESTAMP precision, keeping both date and time; no code in this class fills it,
    // so it stays null unless a caller sets it.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short marca;

    @Column(length = 250)
    private String nome;

    // Lazy self-reference through ID_CURRENT_OBJECT; it may point at any CentroCusto row, and
    // reading it costs a separate load when first touched.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CURRENT_OBJECT")
    private CentroCusto currentObject;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CentroCustoEmpresa> getCentroCustoEmpresa() {
        return centroCustoEmpresa;
    }

    public void setCentroCustoEmpresa(List<CentroCustoEmpresa> centroCustoEmpresa) {
        this.centroCustoEmpresa = centroCustoEmpresa;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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

    public Short getMarca() {
        return marca;
    }

    public void setMarca(Short marca) {
        this.marca = marca;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public CentroCusto getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(CentroCusto currentObject) {
        this.currentObject = currentObject;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The same reference is always equal; otherwise both must be CentroCusto instances and
        // this one must have an identifier equal to the other's, whatever their codigo or nome.
        if (!(obj instanceof CentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((CentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved and the Long's hash once an id exists, in step with equals; the child
        // list and the self-reference are never touched.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome directly, so a cost centre without a name yields a null reference, not its
        // codigo.
        return nome;
    }
}
