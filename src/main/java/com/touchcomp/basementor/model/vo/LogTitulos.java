/*
 * Persists one LOG_TITULOS row that links a Titulo to the context of a change made to it. The row
 * can reference a group, a data item, a change type, a BoletoTitulo, an Empresa and a Usuario, and
 * it also keeps a registration moment and a free-text reason. Every link is a lazy, optional
 * many-to-one, so many log rows can share the same Titulo or group. Ids come from the
 * GEN_LOG_TITULOS sequence. Equality and hashing use the id, but the text form comes from the
 * linked Titulo.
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
@Table(name = "LOG_TITULOS")
public class LogTitulos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_TITULOS")
    @SequenceGenerator(name = "GEN_LOG_TITULOS", sequenceName = "GEN_LOG_TITULOS", allocationSize = 1)
    @Column(name = "ID_LOG_TITULOS")
    private Long identificador;

    /**
     * All seven references are lazy. Reading any of them outside an open persistence context may
     * fail unless it was loaded earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_LOG_TITULOS")
    private GrupoLogTitulos grupoLogTitulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_LOG_DADOS_TITULO")
    private ItemLogDadosTitulo itemLogDadosTitulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ALTERACAO_TITULO")
    private TipoAlteracaoTitulo tipoAlteracaoTitulo;

    /**
     * Many log rows may point at the same Titulo through ID_TITULO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BOLETO_TITULO")
    private BoletoTitulo boletoTitulo;

    /**
     * Stores both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The reason is a large object, so this mapping sets no length limit on it.
     */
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

    public GrupoLogTitulos getGrupoLogTitulos() {
        return grupoLogTitulos;
    }

    public void setGrupoLogTitulos(GrupoLogTitulos grupoLogTitulos) {
        this.grupoLogTitulos = grupoLogTitulos;
    }

    public ItemLogDadosTitulo getItemLogDadosTitulo() {
        return itemLogDadosTitulo;
    }

    public void setItemLogDadosTitulo(ItemLogDadosTitulo itemLogDadosTitulo) {
        this.itemLogDadosTitulo = itemLogDadosTitulo;
    }

    public TipoAlteracaoTitulo getTipoAlteracaoTitulo() {
        return tipoAlteracaoTitulo;
    }

    public void setTipoAlteracaoTitulo(TipoAlteracaoTitulo tipoAlteracaoTitulo) {
        this.tipoAlteracaoTitulo = tipoAlteracaoTitulo;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public BoletoTitulo getBoletoTitulo() {
        return boletoTitulo;
    }

    public void setBoletoTitulo(BoletoTitulo boletoTitulo) {
        this.boletoTitulo = boletoTitulo;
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
        // A record with no id equals only itself. Otherwise it equals another LogTitulos, or a
        // subclass of it, with the same id.
        if (!(obj instanceof LogTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is assigned and changes after the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text comes from the linked Titulo rather than from the id. It is "null" when no
        // Titulo is set. Otherwise Titulo.toString is called, which on a lazy reference may first
        // load the Titulo and so needs an open persistence context.
        return String.valueOf(titulo);
    }
}
