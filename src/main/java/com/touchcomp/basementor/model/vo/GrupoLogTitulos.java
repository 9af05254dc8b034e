/*
 * Maps table GRUPO_LOG_TITULOS as a JPA entity that groups LogTitulos records under one change.
 * The change records who made it, for which company, when, the TipoAlteracaoTitulo applied and a
 * free-text motivo. The LogTitulos entries hang off this group through their own grupoLogTitulos
 * field, and saves and deletes cascade from the group. Identity, hashing and text form come only
 * from the sequence-generated key.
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
@Table(name = "GRUPO_LOG_TITULOS")
public class GrupoLogTitulos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_LOG_TITULOS")
    @SequenceGenerator(name = "GEN_GRUPO_LOG_TITULOS", sequenceName = "GEN_GRUPO_LOG_TITULOS", allocationSize = 1)
    @Column(name = "ID_GRUPO_LOG_TITULOS")
    private Long identificador;

    /**
     * Held as a nullable Short rather than a boolean, so an unset value stays null in the column.
     */
    private Short atualizarBoletos;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Cascade ALL with orphanRemoval means persisting the group inserts its logs, and removing a
     * log from this list deletes its row. Each log's grupoLogTitulos must reference this group,
     * because that field owns the foreign key.
     */
    @OneToMany(mappedBy = "grupoLogTitulos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LogTitulos> logTitulos = new ArrayList<>();

    @Lob
    private String motivo;

    /**
     * Fetched lazily on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ALTERACAO_TITULO")
    private TipoAlteracaoTitulo tipoAlteracaoTitulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtualizarBoletos() {
        return atualizarBoletos;
    }

    public void setAtualizarBoletos(Short atualizarBoletos) {
        this.atualizarBoletos = atualizarBoletos;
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

    public List<LogTitulos> getLogTitulos() {
        return logTitulos;
    }

    public void setLogTitulos(List<LogTitulos> logTitulos) {
        this.logTitulos = logTitulos;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public TipoAlteracaoTitulo getTipoAlteracaoTitulo() {
        return tipoAlteracaoTitulo;
    }

    public void setTipoAlteracaoTitulo(TipoAlteracaoTitulo tipoAlteracaoTitulo) {
        this.tipoAlteracaoTitulo = tipoAlteracaoTitulo;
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
        // A null id makes every comparison with another instance false. Saved groups match when
        // their ids are equal.
        if (!(obj instanceof GrupoLogTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoLogTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null", e.g. an unsaved group prints "null"
        // and a saved one with id 42 prints "42".
        return String.valueOf(identificador);
    }
}
