/*
 * Builds the rows of a tree, either from a provider named in params or from a SQL query run
 * through a DAO. On the query path, each row gets async-loading and checkbox flags. The id, parent
 * and child key names are taken from params or defaulted, and the current render context is set to
 * emit camel-cased lower-case names. The rows then go to TreeUtils.tree, and the same list is
 * returned.
 */
package bingo.dataservice.tree;

import bingo.common.core.ApplicationFactory;
import bingo.common.core.utils.StringUtils;
import bingo.dao.Dao;
import bingo.dao.IDao;
import bingo.dataservice.DataServiceContext;
import bingo.dataservice.data.TreeUtils;

import java.util.List;
import java.util.Map;

import org.lightframework.mvc.render.INameTranslator;

public class TreeCommand {
    
    public static final String ID_KEY = "ID";
    public static final String PARENT_ID_KEY = "PARENT_ID";
    public static final String CHILDS_KEY = "CHILD_NODES";
	
    /**
     * A non-null SHOW_CHECK value on a row takes precedence over the showCheck argument.
     */
    public static List<Map> getTreeData(boolean async,boolean showCheck,String sqlId,Map<String,Object> params) throws Exception
    {
    	// This check runs before the provider lookup, so even the provider path needs a non-empty
    	// sqlId.
    	if(StringUtils.isEmpty(sqlId))
    	{
    		throw new Exception("sqlId Could not be null.");
    	}
    	
        String treeProvider=(String) params.get("treeProvider");
        TreeProvider provider=null;
        if(StringUtils.isNotEmpty(treeProvider))
        {
            // With a "class:" prefix, the rest is loaded as a class without initialising it,
            // checked against TreeProvider and built through its no-arg constructor; any other
            // value is looked up as a bean name.
            if(treeProvider.startsWith("class:"))
            {
                treeProvider=treeProvider.replace("class:", "");
                Class<?> providerClass=Class.forName(treeProvider, false, TreeCommand.class.getClassLoader());
                if(!TreeProvider.class.isAssignableFrom(providerClass))
                {
                    throw new Exception("treeProvider class must implement " + TreeProvider.class.getName() + ".");
                }
                provider=(TreeProvider) providerClass.newInstance();
            }
            else
            {
                provider=(TreeProvider) ApplicationFactory.getBeanForName(TreeProvider.class, treeProvider);
            }
            // The provider's result is returned as is, with no row flags, key mapping or name
            // translation.
            return provider.load(params); 
        }
        List<Map> list=null;
        IDao dao=Dao.get((String)params.get("daoBeanName"));
        list=dao.queryForList(Map.class,sqlId, params);
        
        for(Map<String,Object> map:list)
        {
        	Object leaf=map.get("LEAF");
        	// A LEAF of "0" counts as a leaf; any other non-null value, such as "1", marks a
        	// non-leaf, and a row with no LEAF never gets COMPLETE.
        	if(async && (leaf!=null && !"0".equals(leaf.toString())))
        	{
        		//异步加载时，非叶子节点标记为"COMPLETE=false"，表示子节点尚未加载
        		map.put("COMPLETE", false);
        	}
        	Object object=map.get("SHOW_CHECK");
        	if(object!=null)
        	{
        	    String nodeShowCheck=(String) object;
        	    map.put("SHOW_CHECK",nodeShowCheck);
        	}
        	else if(showCheck)
        	{
        		map.put("SHOW_CHECK",true);
        	}
        	
        	//如果结果中存在CHECKSTATE字段，那么用来表示check
        	object=map.get("CHECKSTATE");
        	if(object!=null)
        	{
        	    String checked=(String) object;
                map.put("CHECKSTATE",checked);
        	}
        }
        
        String idKey=null;
        String parentIdKey=null;
        String childsKey=null;
        // Each key name falls back to its constant only when the param is null; with no idKey,
        // "ID" is used.
        Object obj_id=params.get("idKey");
		Object obj_parent_id=params.get("parentIdKey");
        Object obj_childs=params.get("childsKey");
        
        if(obj_id==null){
        	idKey=ID_KEY;
        }else{
        	idKey=(String)obj_id;
        }
        
        if(obj_parent_id==null){
        	parentIdKey=PARENT_ID_KEY;
        }else{
        	parentIdKey=(String)obj_parent_id;
        }
        
        if(obj_childs==null){
        	childsKey=CHILDS_KEY;
        }else{
        	childsKey=(String)obj_childs;
        }
        
        DataServiceContext.current().setRenderLowerCaseName(true);
        DataServiceContext.current().getRenderContext().setNameTranslator(new INameTranslator(){
			public String translate(String name, Object value) {
				// "parent_id" gives "parentId". Empty segments, as in "a__b", add nothing, so it
				// becomes "aB".
				String[] strings= name.split("_");
				if(strings.length>0){
					StringBuilder buf=new StringBuilder(name.length());
					for(int i=0;i<strings.length;i++){
						String string=strings[i];
						if(i>0){
							if(string.length()>1){
								string = string.substring(0, 1).toUpperCase()+ string.substring(1);
							}else if(string.length()==1){
								string = string.toUpperCase();
							}
						}
						buf.append(string);
					}
					name=buf.toString();
				}
				return name;
			}
        });
        
        // The list is passed with the resolved key names, and the same list reference is returned
        // afterwards.
        TreeUtils.tree(list,idKey,parentIdKey,childsKey);
        
    	return list;
    }
}
